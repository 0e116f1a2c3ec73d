/*
 * Chooses a priority server room and a preferred address for each HTTP server entry by
 * speed-testing configured addresses, and sends local broadcasts when the room is chosen and when
 * address testing ends. routeNetworkAddressSpeed starts a timer thread that forces the end
 * broadcast after the configured speed time. It also starts a worker thread that routes socket
 * servers, builds room data with initHttpRouteData, and then either speed-tests every room's main
 * site, takes the only main-site room, or picks a room at random. Once a room is set on the shared
 * HttpAddressBean, onChoicePriorityRoomFinish gives its servers random starting addresses and
 * startHttpAddrSpeed tests each server. mAddressBeanCount and speedFinishFlag track outstanding
 * servers so the end broadcast is not sent twice in one run.
 */
package com.android.jalvirex.framework.speed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.config.AddressConfigBean;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.config.HttpAddressBean;
import com.android.thinkive.framework.config.HttpAddressBean.Room;
import com.android.thinkive.framework.config.parse.SocketAddressParser;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.RandomUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 新的地址测速优选功能，包括对Socket、Http地址的测速
 * 
 * 注意：目前我们Http地址测速分IP、域名两部分进行，对于一个主应用地址或业务地址，如果域名地址选择失败，之后会去
 * 选取IP地址，而IP地址会全部进行测速
 * 
 */
public class NetworkAddrRouter {
	/**
	 * Sent by onChoicePriorityRoomFinish after a priority room has been set and its servers have
	 * starting addresses; receivers must register for this string value.
	 */
	public static final String ACTION_NETWORK_PRIORITY_ROOM_CREATE_FINISH = "action_network_priority_room_route_finish";
	/**
	 * Sent either by onSpeedFinish when the outstanding-server count drops to zero or by
	 * onSpeedForceFinish when the timer expires, whichever comes first.
	 */
	public static final String ACTION_NETWORK_ADDR_SPEED_FINISH = "action_network_addr_speed_finish";

	// 所有机房数据
	private ArrayList<Room> mAllRooms;
	// 所有机房中，测速前配置的可用机房
	private ArrayList<Room> mUsableRoomsBeforeRoute;
	// key为地址，value为地址所对应的机房
	private HashMap<String, Room> mMainSiteValueOfRoomMap;
	/**
	 * A room is added once for each non-empty main-site list, so a room with both domains and IPs
	 * appears twice; for example, rooms A and B give [A, A, B, B], and one failed A address leaves
	 * [A, B, B].
	 */
	private ArrayList<Room> mMainSiteValueOfRoomMapTemp;
	private ArrayList<AddressConfigBean> mMainSiteList;
	/**
	 * Used only when exactly one legal room has a main site, so that room can be chosen without
	 * testing.
	 */
	private HashMap<AddressConfigBean, Room> mMainSiteRoomMap;
	private HttpAddressBean mHttpAddressBean;
	private String mRoomMode;
	/**
	 * Room whose name was cached by the last successful choice in room mode "1"; it is the
	 * fallback when every room test fails.
	 */
	private Room mCachePriorityRoom;
	/**
	 * Servers of the priority room still waiting for an address; it is set in startHttpAddrSpeed
	 * and lowered by skip paths there and by onSpeedFinish.
	 */
	private int mAddressBeanCount = 0;
	private boolean speedFinishFlag = false;
	// Room selection state of mRoomRouteListener, reset at the start of each run.
	private boolean isFirstSuccess = true;
	/**
	 * Set by onAllFailed so that onAllFinish does not choose a second room after the fallback has
	 * already picked one.
	 */
	private boolean isAllFailed = false;

	/**
	 * The Holder class creates the instance on first access, and every caller shares that one
	 * object and its state.
	 */
	public static synchronized NetworkAddrRouter getInstance() {
		return Holder.sInstance;
	}

	/**
	 * The bean read here is kept for the singleton's lifetime, and every room and address choice
	 * is written into it.
	 */
	private NetworkAddrRouter() {
		mHttpAddressBean = ConfigManager.getInstance().getHttpAddressBean();
	}

	/**
	 * 启动路由
	 */
	public void routeNetworkAddressSpeed() {
		// These flags are reset so a second call does not inherit the end or room-choice state of
		// an earlier run.
		speedFinishFlag = false;
		isFirstSuccess = true;
		isAllFailed = false;
		// 测速完成强制超时
		final int speedTime = mHttpAddressBean.getSpeedTime();
		// Thread.sleep takes milliseconds, so speedTime is a millisecond limit; an interrupted
		// sleep only ends the wait early, and the broadcast still goes out.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(speedTime);
				} catch (Exception e) {
					// do nothing
				}
				onSpeedForceFinish();
			}
		}).start();

		new Thread() {
			public void run() {
				super.run();
				String supportSocketEnable = ConfigManager.getInstance().getSystemConfigValue("supportSocketEnable",
						"true");
				// Socket routing runs only when the config value is exactly "true", which is also
				// the default; it finishes before HTTP room data is built.
				if ("true".equals(supportSocketEnable)) {
					engineSocketPrioritySpeed();
				}
				// Two or more legal main-site rooms are raced against each other; exactly one is
				// taken directly; none with a non-empty room list leads to a random pick; an empty
				// room list only logs.
				if (initHttpRouteData()) {
					Log.d("新版地址测速，开始对可用的机房进行测速，以选出最优机房");
					routeRoomByMainSite(mMainSiteList, mRoomRouteListener);
					return;
				} else if (mMainSiteList.size() == 1) {
					mHttpAddressBean.setPriorityRoom(mMainSiteRoomMap.get(mMainSiteList.get(0)));
					onChoicePriorityRoomFinish();
					// 选择优先机房完成之后，开始所有配置地址的测速
					startHttpAddrSpeed();
					return;
				} else if (mHttpAddressBean.getRoomList() != null && mHttpAddressBean.getRoomList().size() > 0) {
					Log.w("新版地址测速，没有配置具有主应用的可用机房数据！");
					randomChoiceRoom();
					return;
				}
				Log.w("新版地址测速，没有配置机房数据！");
			};
		}.start();
		return;
	}

	/**
	 * 初始化http路由需要的数据
	 * 
	 * @return 是否进行路由： true进行路由； false不进行路由
	 */
	private boolean initHttpRouteData() {
		mRoomMode = mHttpAddressBean.getRoomMode();
		// All collections are rebuilt on each run, so addresses and rooms from an earlier
		// configuration are not reused.
		mMainSiteValueOfRoomMap = new HashMap<String, Room>();
		mMainSiteValueOfRoomMapTemp = new ArrayList<Room>();
		mMainSiteList = new ArrayList<AddressConfigBean>();
		mMainSiteRoomMap = new HashMap<AddressConfigBean, Room>();
		mAllRooms = new ArrayList<Room>();
		mUsableRoomsBeforeRoute = new ArrayList<Room>();
		// This list is the bean's own room list, so setState calls made by the room listener
		// change the configured Room objects.
		mAllRooms = mHttpAddressBean.getRoomList();
		if (mAllRooms != null && mAllRooms.size() > 0) {
			for (Room r : mAllRooms) {
				if (!checkRoomLegal(r)) {
					continue;
				}

				AddressConfigBean mainSite = findMainSiteFromRoom(r);
				if (mainSite != null) {
					mMainSiteList.add(mainSite);
					mMainSiteRoomMap.put(mainSite, r);
					putAddressValueAndRoomToMap(mainSite.getDomainList(), r);
					putAddressValueAndRoomToMap(mainSite.getIpList(), r);
				}
				// Membership is fixed before any test runs; randomChoiceRoom falls back to it when
				// tests have since marked every room unusable.
				if (r.getState() == 1) {
					mUsableRoomsBeforeRoute.add(r);
				}
			}

			// 获得缓存机房
			String cacheRoomName = HttpRouteCacheManager.getInstance().getCachePriorityRoom();
			// The result is null when nothing is cached or when no current room has the cached
			// name.
			mCachePriorityRoom = findRoomByName(cacheRoomName);

			if (Log.isDebug) {
				// 打印机房数据信息
				StringBuilder temp = new StringBuilder();
				for (Room r : mAllRooms) {
					temp.append(r.getName());
					temp.append("、");
				}
				if (temp.length() > 0) {
					temp.deleteCharAt(temp.length() - 1);
				}
				Log.d("新版地址测速，测速前的机房数据：" + temp.toString());
				Log.d("新版地址测速，上次缓存的优先机房：" + cacheRoomName);
			}

			// Routing is reported only for two or more main sites, because one main site has
			// nothing to compare against.
			if (mMainSiteList.size() > 1) {
				return true;
			}
		}
		return false;

	}

	/**
	 * 随机选择优先机房 1. 优先从当前地址测速可用机房中选择 2. 再从原始数据中可用机房中选择 3. 最后，从原始机房数据中选取
	 */
	private void randomChoiceRoom() {
		// Tier one reads the current states, which room tests may have changed; tier two uses the
		// pre-test list; tier three takes any room. Every caller reaches this only when the room
		// list is non-empty.
		boolean choiced = false;
		ArrayList<Room> usableRooms = new ArrayList<Room>();
		
		// 从当前配置的可用机房中选择随机选择
		for (Room room : mAllRooms) {
			if (room.getState() == 1) {
				usableRooms.add(room);
			}
		}
		if (usableRooms.size() > 0) {
			int index = RandomUtil.getRandom(usableRooms.size());
			mHttpAddressBean.setPriorityRoom(usableRooms.get(index));
			choiced = true;
			Log.d("新版地址测速，从可用机房中，随机选取了一个机房：" + mHttpAddressBean.getPriorityRoom().getName());
		} else if (mUsableRoomsBeforeRoute != null && mUsableRoomsBeforeRoute.size() > 0) {
			int index = RandomUtil.getRandom(mUsableRoomsBeforeRoute.size());
			mHttpAddressBean.setPriorityRoom(mUsableRoomsBeforeRoute.get(index));
			choiced = true;
			Log.d("新版地址测速，从测速前配置的可用机房中，随机选取了一个机房："
					+ mHttpAddressBean.getPriorityRoom().getName());
		}

		if (!choiced) {
			int index = RandomUtil.getRandom(mAllRooms.size());
			mHttpAddressBean.setPriorityRoom(mAllRooms.get(index));
			Log.d("新版地址测速，从所有机房中，随机选取了一个机房：" + mHttpAddressBean.getPriorityRoom().getName());
		}
		onChoicePriorityRoomFinish();
		// 选择优先机房完成之后，开始所有配置地址的测速
		startHttpAddrSpeed();
	}

	/**
	 * Maps every address to its room so listener callbacks, which receive only the address, can
	 * find the room.
	 */
	private void putAddressValueAndRoomToMap(ArrayList<String> addrList, Room room) {
		if (addrList != null && addrList.size() > 0) {
			for (String addr : addrList) {
				mMainSiteValueOfRoomMap.put(addr, room);
			}
			mMainSiteValueOfRoomMapTemp.add(room);
		}
	}

	/**
	 * 只对原始配置的主应用地址进行测速
	 * 
	 * @param mainSites
	 *            应用地址
	 */
	private void routeRoomByMainSite(ArrayList<AddressConfigBean> mainSites, IOnHttpSpeedResultListener roomRouteListener) {
		// Domains and IPs of every main site go into one list, and each result is tied back to its
		// room through mMainSiteValueOfRoomMap.
		ArrayList<String> addrValues = new ArrayList<String>();
		for (AddressConfigBean addrBean : mainSites) {
			addrValues.addAll(addrBean.getDomainList());
			addrValues.addAll(addrBean.getIpList());
		}
		HttpSpeedRouter speedTool = new HttpSpeedRouter(true);
		speedTool.setSpeedPath(mHttpAddressBean.getSpeedUrl());
		speedTool.speedMultiAddress(roomRouteListener, addrValues);

	}

	/**
	 * 根据机房名称查询机房，名称相同代表返回相同的房间
	 */
	private Room findRoomByName(String roomName) {
		// A null or empty name returns null; otherwise the first room with an equal name is
		// returned.
		if (TextUtils.isEmpty(roomName)) {
			return null;
		}

		ArrayList<Room> rooms = mHttpAddressBean.getRoomList();
		if (rooms != null && rooms.size() > 0) {
			for (Room r : rooms) {
				if (roomName.equals(r.getName())) {
					return r;
				}
			}
		}
		return null;
	}

	/**
	 * 判断机房信息是否合法合法提高标准： 1. 机房信息不为空 2. 主应用名称不为空 3. 机房地址服务地址不为空，并且大小大于0
	 */
	private boolean checkRoomLegal(Room room) {
		// Rooms rejected here are left out of the main-site maps and out of the pre-test usable
		// list.
		if (room == null) {
			return false;
		}

		if (TextUtils.isEmpty(room.getMainSite())) {
			return false;
		}

		if (room.getServerList() == null || room.getServerList().size() <= 0) {
			return false;
		}
		return true;
	}

	/**
	 * 根据机房数据获得主应用地址
	 */
	private AddressConfigBean findMainSiteFromRoom(Room room) {
		// The main site is the server whose name equals the room's main-site name; if
		// ConfigManager resolves a referenced bean for the room and ref, that bean is used
		// instead. Null means no server matched.
		for (AddressConfigBean addressBean : room.getServerList()) {
			if (room.getMainSite().equals(addressBean.getName())) {
				AddressConfigBean addressBean2 = ConfigManager.getInstance().getHttpRefAddressConfigBean(
						room.getName(), addressBean.getRef());
				if (addressBean2 == null) {
					return addressBean;
				} else {
					return addressBean2;
				}
			}
		}
		return null;
	}

	/**
	 * Receives the room race results. In room mode "1", the first success picks its room and
	 * starts address testing. In other modes, successes only set state 1, and onAllFinish then
	 * picks at random among state-1 rooms.
	 */
	private IOnHttpSpeedResultListener mRoomRouteListener = new IOnHttpSpeedResultListener() {

		@Override
		public void onSuccess(String addr) {
			Room r = mMainSiteValueOfRoomMap.get(addr);
			// Only the first success in mode "1" chooses a room; later successes just mark their
			// rooms usable.
			if (isFirstSuccess) {
				if ("1".equals(mRoomMode)) {
					Log.d("新版地址测速，Http机房选择首次成功，地址：" + addr + "，选择的优先机房：" + r.getName());
					isFirstSuccess = false;
					HttpRouteCacheManager.getInstance().putCachePriorityRoom(r.getName());
					mHttpAddressBean.setPriorityRoom(r);
					onChoicePriorityRoomFinish();
					// 选择优先机房完成之后，开始所有配置地址的测速
					startHttpAddrSpeed();
				}
			}
			// 测速成功后，记录可用机房
			r.setState(1);
			Log.d("新版地址测速，记录可用Http机房，地址：" + addr + "，机房名称：" + r.getName());
		}

		@Override
		public void onFailed(String addr) {
			Room r = mMainSiteValueOfRoomMap.get(addr);
			// 测速失败后，记录不可用机房
			r.setState(0);
			Log.d("新版地址测速，记录不可用Http机房，地址：" + addr + "，机房名称：" + r.getName());
			mMainSiteValueOfRoomMapTemp.remove(r);
			// A room already chosen by a success in room mode "1" is kept.
			if (!isFirstSuccess) {
				return;
			}
			// Before any success, each failure sets a random room that is still listed as the
			// interim priority, then gives its servers random addresses, so requests have a room
			// to use; no broadcast is sent from here.
			if (mMainSiteValueOfRoomMapTemp.size() > 0) {
				int index = RandomUtil.getRandom(mMainSiteValueOfRoomMapTemp.size());
				Room room = mMainSiteValueOfRoomMapTemp.get(index);
				mHttpAddressBean.setPriorityRoom(room);
			} else {
				// 直接让此机房做为优先机房
				mHttpAddressBean.setPriorityRoom(r);
			}
			// 随机选择一个地址
			initHttpAddress();
		}

		@Override
		public void onAllFailed() {
			Log.d("新版地址测速，Http机房选择测速全部失败！");
			isAllFailed = true;
			// The cached room is preferred over a random pick because it won the last successful
			// race.
			if (mCachePriorityRoom != null) {
				mHttpAddressBean.setPriorityRoom(mCachePriorityRoom);
				Log.d("新版地址测速，选取了上次缓存的机房："+mCachePriorityRoom.getName());
				onChoicePriorityRoomFinish();
				startHttpAddrSpeed();
			} else {
				randomChoiceRoom();
			}
		}

		@Override
		public void onAllFinish() {
			if(isAllFailed){
				return;
			}
			if (!"1".equals(mRoomMode)) {
				randomChoiceRoom();
			}
		}
	};

	/**
	 * 选择优选机房完成
	 */
	private void onChoicePriorityRoomFinish() {
		// Starting addresses are set before the broadcast, so receivers find a priority value on
		// every server that is not referenced elsewhere.
		initHttpAddress();
		Log.d("新版地址测速，广播通知机房选择流程完成。");
		Intent intent = new Intent(ACTION_NETWORK_PRIORITY_ROOM_CREATE_FINISH);
		LocalBroadcastManager.getInstance(JalvirexInitializer.getInstance().getContext()).sendBroadcast(intent);
	}

	/**
	 * 选择优先机房完成后，开始所有地址的测速
	 */
	private void startHttpAddrSpeed() {
		// 根据选中的机房，获得此机房下的所有地址，并对其进行初始化
		Room priorityRoom = mHttpAddressBean.getPriorityRoom();
		ArrayList<AddressConfigBean> servers = priorityRoom.getServerList();
		// With no servers, the count is not set, and the end broadcast is left to the timer.
		if (servers == null || servers.size() <= 0) {
			return;
		}

		// The count starts at the server total; each server is lowered either right away on a skip
		// path or later through onSpeedFinish. Example: three servers with one referenced gives 2,
		// and two successes bring it to 0.
		mAddressBeanCount = servers.size();
		for (AddressConfigBean bean : servers) {
			AddressConfigBean testbean = ConfigManager.getInstance().getHttpRefAddressConfigBean(
					priorityRoom.getName(), bean.getRef());
			// Servers that resolve to a referenced bean are configured elsewhere and are not
			// tested here.
			if (testbean != null) {
				mAddressBeanCount--;
				continue;
			}

			if (!bean.isRoute()) {
				randomChoiceAddress(bean);
				onSpeedFinish();
				Log.d("新版地址测速，地址[" + bean.getName() + "]未配置需要选择地址，随机选取地址：" + bean.getPriorityValue());
				continue;
			}

			// isSpeeded is set by a listener's first success and is not cleared in this class, so
			// a server that already won keeps its address across runs.
			if (bean.getIsSpeeded().get()) {
				mAddressBeanCount--;
				Log.d("新版地址测速，地址[" + bean.getName() + "]已经选取过地址，不需要再选取地址，当前地址为：" + bean.getPriorityValue());
				continue;
			}

			speedDomainAddress(bean);
		}
	}

	/**
	 * 从具体的地址中随机选择一个地址
	 */
	private void randomChoiceAddress(AddressConfigBean addressBean) {
		// Domains take precedence over IPs; when both lists are empty, the previous priority value
		// stays.
		ArrayList<String> addressList = addressBean.getDomainList();
		ArrayList<String> ipList = addressBean.getIpList();
		if (addressList.size() > 0) {
			int index = RandomUtil.getRandom(addressList.size());
			addressBean.setPriorityValue(addressList.get(index));
		} else if (ipList.size() > 0) {
			int index = RandomUtil.getRandom(ipList.size());
			addressBean.setPriorityValue(ipList.get(index));
		}
	}

	private void onSpeedFinish() {
		mAddressBeanCount--;
		// Checking <= 0 still fires if skip paths and callbacks push the count below zero, and the
		// flag stops a repeat of a broadcast that was already sent, including by the timer.
		if (mAddressBeanCount <= 0 && !speedFinishFlag) {
			Intent intent = new Intent(ACTION_NETWORK_ADDR_SPEED_FINISH);
			LocalBroadcastManager.getInstance(JalvirexInitializer.getInstance().getContext()).sendBroadcast(intent);
			speedFinishFlag = true;
		}
		Log.d("新版地址测速，一个地址测速结束，还有" + mAddressBeanCount + "个地址没结束。");
	}

	/**
	 * 强制结束测速，通知
	 */
	private void onSpeedForceFinish() {
		// The count is left unchanged, so tests still running can go on updating addresses after
		// this broadcast.
		if (!speedFinishFlag) {
			Intent intent = new Intent(ACTION_NETWORK_ADDR_SPEED_FINISH);
			LocalBroadcastManager.getInstance(JalvirexInitializer.getInstance().getContext()).sendBroadcast(intent);
			speedFinishFlag = true;
		}
		Log.d("新版地址测速，一个地址测速结束，还有" + mAddressBeanCount + "个地址没结束。");
	}

	/**
	 * 对一个地址的域名地址进行测速
	 */
	private void speedDomainAddress(AddressConfigBean addressBean) {
		// Only multi-address or domain-plus-IP cases reach the router; the other cases are settled
		// inside checkBeforeDomainSpeed.
		if (!checkBeforeDomainSpeed(addressBean)) {
			return;
		}
		ArrayList<String> list = addressBean.getDomainList();
		OnHttpDomainAddressSpeedListener speedListener = new OnHttpDomainAddressSpeedListener(addressBean);
		HttpSpeedRouter router = new HttpSpeedRouter(false);
		router.setSpeedPath(mHttpAddressBean.getSpeedUrl());
		router.speedMultiAddress(speedListener, list);
	}

	/**
	 * 域名服务测速前的检查。 1. 域名地址为空，对IP地址进行测速 2. 域名只有一个且没有IP地址，直接取此域名，
	 * 否则对域名进行测速 3. 域名数大于1，对域名进行测速
	 * 
	 * @return 是否需要对域名进行测速
	 */
	private boolean checkBeforeDomainSpeed(AddressConfigBean addressBean) {
		ArrayList<String> domainList = addressBean.getDomainList();
		// No domains means IP testing is used. One domain with no IPs is taken directly and
		// counted. One domain with IPs is still tested, so that a failure can fall back to the
		// IPs. More than one domain is tested.
		if (domainList == null || domainList.size() <= 0) {
			// 对IP地址进行测速
			speedIPAddress(addressBean, false);
			return false;
		}

		if (domainList.size() == 1) {
			ArrayList<String> ipList = addressBean.getIpList();
			if (ipList == null || ipList.size() == 0) {
				addressBean.setPriorityValue(domainList.get(0));
				onSpeedFinish();
				Log.d("新版地址测速，地址[" + addressBean.getName() + "]选择成功，只配了一个domain地址，选择的是：" + addressBean.getPriorityValue());
				return false;
			} else {
				return true;
			}
		}
		return true;
	}

	/**
	 * 对一个地址池的IP地址进行测速
	 */
	private void speedIPAddress(AddressConfigBean addressBean, boolean isDomainFailed) {
		ArrayList<String> list = addressBean.getIpList();
		// More than one IP is raced, and a single IP is taken directly and counted.
		if (list != null && list.size() > 1) {
			OnHttpAddressSpeedListener speedListener = new OnHttpAddressSpeedListener(addressBean);
			HttpSpeedRouter router = new HttpSpeedRouter(false);
			router.setSpeedPath(mHttpAddressBean.getSpeedUrl());
			router.speedMultiAddress(speedListener, list);
		} else if (list != null && list.size() == 1) {
			addressBean.setPriorityValue(list.get(0));
			onSpeedFinish();
			Log.d("新版地址测速，地址[" + addressBean.getName() + "]选择成功，选择了唯一IP地址，domain测速是否失败：" + isDomainFailed + "，选择的地址是："
					+ addressBean.getPriorityValue());
		}
		// This applies only after domain failure with no IPs; the server is counted, and
		// randomChoiceAddress then picks from the domain list.
		if (isDomainFailed && (list == null || list.size() == 0)) {
			onSpeedFinish();
			randomChoiceAddress(addressBean);
			Log.d("新版地址测速，地址[" + addressBean.getName() + "]选择全部失败，随机选择了：" + addressBean.getPriorityValue());
		}
	}

	/**
	 * Works on copies of the server's lists, so removing failed addresses does not change the
	 * configuration. The methods are synchronized on this listener, so callbacks for one server
	 * run one at a time.
	 */
	private class OnHttpAddressSpeedListener implements IOnHttpSpeedResultListener {
		AddressConfigBean mAddressConfigBean;
		ArrayList<String> ipListTemp = new ArrayList<String>();
		ArrayList<String> domainListTemp = new ArrayList<String>();

		private OnHttpAddressSpeedListener(AddressConfigBean addressBean) {
			mAddressConfigBean = addressBean;
			ipListTemp.clear();
			domainListTemp.clear();
			if (mAddressConfigBean != null && mAddressConfigBean.getIpList() != null) {
				ipListTemp.addAll(mAddressConfigBean.getIpList());
			}
			if (mAddressConfigBean != null && mAddressConfigBean.getDomainList() != null) {
				domainListTemp.addAll(mAddressConfigBean.getDomainList());
			}
		}

		@Override
		synchronized public void onSuccess(String addr) {
			// Only the first success sets the value, marks the server as speeded and counts it;
			// later successes only log.
			if (!mAddressConfigBean.getIsSpeeded().get()) {
				mAddressConfigBean.setPriorityValue(addr);
				mAddressConfigBean.getIsSpeeded().getAndSet(true);
				onSpeedFinish();
				Log.d("新版地址测速，地址[" + mAddressConfigBean.getName() + "]选择成功，选择的是："
						+ mAddressConfigBean.getPriorityValue());
			} else {
				Log.d("新版地址测速，地址[" + mAddressConfigBean.getName() + "]选择成功，选择的是："
						+ mAddressConfigBean.getPriorityValue() + "，但之前已经有过成功地址了。");
			}
		}

		@Override
		synchronized public void onFailed(String addr) {
			if (mAddressConfigBean.getIsSpeeded().get()) {
				return;
			}
			// Failures before a success move the priority value to a random remaining domain, or
			// to the failed address when none remain; the IP copy is used only when the domain
			// copy is empty.
			if (domainListTemp != null && domainListTemp.size() > 0) {
				domainListTemp.remove(addr);
				if (domainListTemp.size() > 0) {
					int index = RandomUtil.getRandom(domainListTemp.size());
					mAddressConfigBean.setPriorityValue(domainListTemp.get(index));
				} else {
					mAddressConfigBean.setPriorityValue(addr);
				}
			} else if (ipListTemp != null && ipListTemp.size() > 0) {
				ipListTemp.remove(addr);
				if (ipListTemp.size() > 0) {
					int index = RandomUtil.getRandom(ipListTemp.size());
					mAddressConfigBean.setPriorityValue(ipListTemp.get(index));
				} else {
					mAddressConfigBean.setPriorityValue(addr);
				}
			}
		}

		@Override
		public void onAllFinish() {

		}

		/**
		 * Counts the server as finished and leaves it with a random configured address.
		 */
		@Override
		public void onAllFailed() {
			onSpeedFinish();
			randomChoiceAddress(mAddressConfigBean);
			Log.d("新版地址测速，地址[" + mAddressConfigBean.getName() + "]选择全部失败，随机选择了：" + mAddressConfigBean.getPriorityValue());
		}
	}

	/**
	 * When every domain test fails, IP testing starts instead of counting the server, and
	 * speedIPAddress or its listener does the counting.
	 */
	private class OnHttpDomainAddressSpeedListener extends OnHttpAddressSpeedListener {

		private OnHttpDomainAddressSpeedListener(AddressConfigBean addressBean) {
			super(addressBean);
		}

		@Override
		public void onAllFailed() {
			// 对IP地址进行测速
			speedIPAddress(mAddressConfigBean, true);
		}
	}

	/**
	 * Gives each non-referenced server of the priority room a random address, domains first; with
	 * no priority room it does nothing.
	 */
	private void initHttpAddress() {
		// 根据选中的机房，获得此机房下的所有地址，并对其进行初始化
		Room priorityRoom = mHttpAddressBean.getPriorityRoom();
		if (priorityRoom == null) {
			return;
		}
		ArrayList<AddressConfigBean> servers = priorityRoom.getServerList();
		for (AddressConfigBean bean : servers) {
			AddressConfigBean testbean = ConfigManager.getInstance().getHttpRefAddressConfigBean(
					priorityRoom.getName(), bean.getRef());
			if (testbean != null) {
				continue;
			}

			ArrayList<String> domainList = bean.getDomainList();
			ArrayList<String> ipList = bean.getIpList();
			if (domainList.size() > 0) {
				int index = RandomUtil.getRandom(domainList.size());
				bean.setPriorityValue(domainList.get(index));
			} else if (ipList.size() > 0) {
				int index = RandomUtil.getRandom(ipList.size());
				bean.setPriorityValue(ipList.get(index));
			}
		}
	}

	/**
	 * Each socket server with a name not in refServiceNameList and a non-null value and router is
	 * handed to its own router, with null as the second argument.
	 */
	private void engineSocketPrioritySpeed() {
		ArrayList<AddressConfigBean> servers = ConfigManager.getInstance().getSocketAddressBean().getServerList();
		if (servers == null || servers.size() == 0) {
			return;
		}
		for (AddressConfigBean bean : servers) {
			if (bean == null) {
				continue;
			}

			if (SocketAddressParser.refServiceNameList.contains(bean.getName())) {
				continue;
			}

			if (bean.getValue() == null) {
				continue;
			}

			if (bean.getRouter() == null) {
				continue;
			}
			bean.getRouter().route(bean, null);
		}
	}

	/**
	 * The JVM initializes this class only when getInstance first reads sInstance, which makes the
	 * singleton lazy.
	 */
	private static final class Holder {
		private static final NetworkAddrRouter sInstance = new NetworkAddrRouter();
	}
}
