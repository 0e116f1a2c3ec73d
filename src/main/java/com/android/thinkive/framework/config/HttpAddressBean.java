/*
 * Holds the room list and the speed-test settings as plain state. The room list and each room's
 * server list are final and created empty, and the getters hand out those same lists, so callers
 * add rooms and servers by changing the returned lists in place. priorityRoom, roomMode and
 * speedUrl stay null, and speedTime stays 0, until they are set.
 */
package com.android.thinkive.framework.config;

import java.util.ArrayList;

/**
 * The HTTP server rooms NetworkAddrRouter chooses from: each room names its main site among its
 * servers; the router speed-tests addresses at speedUrl, keeps the chosen room as the priority one
 * and reports the test finished after speedTime ms at the latest. The code has no configuration
 * format or parser for rooms, so the list stays empty until something fills it.
 */
public class HttpAddressBean {

    private final ArrayList<Room> roomList = new ArrayList<>();
    /**
     * Null until setPriorityRoom runs, so readers must handle the case where no room has been
     * chosen.
     */
    private Room priorityRoom;
    private String roomMode;
    private String speedUrl;
    /**
     * A plain int of milliseconds; it is 0 until set.
     */
    private int speedTime;

    public ArrayList<Room> getRoomList() {
        return roomList;
    }

    public Room getPriorityRoom() {
        return priorityRoom;
    }

    public void setPriorityRoom(Room priorityRoom) {
        this.priorityRoom = priorityRoom;
    }

    /** "1": the first main site to answer decides the room; otherwise one of those that answered. */
    public String getRoomMode() {
        return roomMode;
    }

    public void setRoomMode(String roomMode) {
        this.roomMode = roomMode;
    }

    public String getSpeedUrl() {
        return speedUrl;
    }

    public void setSpeedUrl(String speedUrl) {
        this.speedUrl = speedUrl;
    }

    public int getSpeedTime() {
        return speedTime;
    }

    public void setSpeedTime(int speedTime) {
        this.speedTime = speedTime;
    }

    /** One room: its servers, the name of its main site, and state 1 once it is known usable. */
    public static class Room {
        /**
         * Created once per room and never replaced; callers fill it through getServerList.
         */
        private final ArrayList<AddressConfigBean> serverList = new ArrayList<>();
        private String name;
        private String mainSite;
        /**
         * Starts at 0, so a new room does not yet count as known usable.
         */
        private int state;

        public ArrayList<AddressConfigBean> getServerList() {
            return serverList;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMainSite() {
            return mainSite;
        }

        public void setMainSite(String mainSite) {
            this.mainSite = mainSite;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
