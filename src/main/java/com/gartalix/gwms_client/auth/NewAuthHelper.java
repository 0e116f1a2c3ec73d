/*
 * Central login and permission gate. Screens ask it whether the session is logged in and whether
 * the current role holds a resource/action permission. It then either runs the caller's callback
 * or sends the user to login, to MainActivity or to an eligibility check. Permission answers come
 * from the current role's auth list in SessionState. On a denial, the role codes attached to the
 * matching entry are turned into requirement types through PermissionCodes and handled one at a
 * time. The process-wide singleton also keeps a last-touch timestamp and an account version
 * counter.
 */
package com.gartalix.gwms_client.auth;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.ServiceUtils;
import com.gartalix.gwms_client.activity.BaseActivity;
import com.gartalix.gwms_client.activity.LoginActivity;
import com.gartalix.gwms_client.api.model.Auths;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.dialog.ConfirmCallback;
import com.gartalix.gwms_client.dialog.NegativeClickListener;
import com.gartalix.gwms_client.helper.PushActionHandler;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.openaccount.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class NewAuthHelper {
    private static NewAuthHelper instance;
    /**
     * Wall-clock milliseconds of the last markTouch call; 0 means no touch since the last reset or
     * clearSession, or since start.
     */
    private long lastTouchMillis = 0;
    /**
     * Goes up on every login and logout, so screens can tell that the account changed.
     */
    private long accountVersion = 0;

    private NewAuthHelper() {
    }

    public static NewAuthHelper getInstance() {
        if (instance == null) {
            synchronized (NewAuthHelper.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (instance == null) {
                    instance = new NewAuthHelper();
                }
            }
        }
        return instance;
    }

    public void markTouch() {
        lastTouchMillis = System.currentTimeMillis();
    }

    public long getLastTouchMillis() {
        return lastTouchMillis;
    }

    /**
     * 是否登录
     */
    public boolean isLoggedIn() {
        return SessionState.isLoggedIn();
    }

    /**
     * 是否已认证 (logged in)
     */
    public boolean isAuthed() {
        // Gives the same answer as isLoggedIn; it does not check isFullyLoggedIn.
        return isLoggedIn();
    }

    /**
     * The logged-in account, "" for a guest.
     */
    public String getAccountId() {
        return isLoggedIn() ? SessionState.getAccountId() : "";
    }

    public long getAccountVersion() {
        return accountVersion;
    }

    /**
     * After a login: a new account.
     */
    public void reset() {
        accountVersion++;
        lastTouchMillis = 0;
    }

    /**
     * After a logout: no account.
     */
    public void clearSession() {
        // Identical to reset: only the caller's meaning differs, and the version bump is what lets
        // holders of an older value see the change.
        accountVersion++;
        lastTouchMillis = 0;
    }

    /**
     * 手势解锁可否设置: the unlock pattern is kept per account, so only while logged in.
     */
    public boolean isUnlockEnabled() {
        return isLoggedIn();
    }

    /**
     * 是否已完成登录
     */
    public boolean isFullyLoggedIn() {
        // Stricter than isLoggedIn: true only while SessionState reports an active session; strict
        // checks use this.
        return SessionState.isSessionActive();
    }

    /**
     * Strict mode requires isFullyLoggedIn, otherwise isLoggedIn suffices. On success only
     * actionCallback runs. On failure actionCallback is skipped, and actionCallback2, if given,
     * replaces the default of opening LoginActivity.
     */
    private void ensureLoginOrElse(BaseActivity activity, ActionCallback actionCallback, ActionCallback2 actionCallback2, boolean strict) {
        if ((!strict && isLoggedIn())
                || (strict && isFullyLoggedIn())) {
            if (actionCallback != null) {
                actionCallback.onPass();
            }
        } else {
            if (actionCallback2 != null) {
                actionCallback2.onAction();
            } else {
                LoginActivity.startActivity(activity, null);
            }
        }
    }


    /**
     * 已完成登录时执行回调，否则跳转登录
     */
    public void ensureLogin(BaseActivity activity, ActionCallback actionCallback) {
        // Strict: a logged-in session that is not active still goes to login.
        ensureLoginOrElse(activity, actionCallback, null, true);
    }

    /**
     * 已登录时执行回调，否则跳转登录
     */
    public void ensureTradeLogin(BaseActivity activity, ActionCallback actionCallback) {
        // Lenient: any logged-in state passes, even without an active session.
        ensureLoginOrElse(activity, actionCallback, null, false);
    }


    /**
     * Never returns null: "" when there is no current role or its code is empty.
     */
    public String getAccountCode() {
        if (SessionState.getCurrentRole() == null) {
            return "";
        }
        if (TextUtils.isEmpty(SessionState.getCurrentRole().getCode())) {
            return "";
        }
        return SessionState.getCurrentRole().getCode();
    }

    /**
     * 根据角色码获取对应的权限
     */
    private int[] getRolePermissions(String strRoleCode) {
        // Linear, case-insensitive search over the parallel roleCodes and roleAuthTable arrays,
        // where index i of one pairs with index i of the other. Unknown or null codes fall through
        // to an empty array, so they grant and require nothing.
        for (int i = 0; i < PermissionCodes.roleCodes.length; i++) {
            if (PermissionCodes.roleCodes[i].equalsIgnoreCase(strRoleCode)) {
                // Returns the shared constant array itself, so callers must not modify it.
                return PermissionCodes.roleAuthTable[i];
            }
        }
        return new int[0];
    }

    /**
     * Resolves one resource/action pair against the current role's auth list.
     */
    private PermissionResult lookupAuth(String resourceCode, String actionCode) {
        // A blank resource or action code means no restriction, so the action is allowed.
        if (TextUtils.isEmpty(resourceCode)
                || TextUtils.isEmpty(actionCode)) {
            return new PermissionResult(true);
        }

        // With no role or no auth list yet, the result is denied with no roles; without a default
        // action, that ends in the missing-permission message.
        if (SessionState.getCurrentRole() == null
                || SessionState.getCurrentRole().getAuths() == null) {
            return new PermissionResult(false);
        }

        // The first entry matching both codes case-insensitively decides, and later duplicates are
        // ignored.
        for (Auths auth : SessionState.getCurrentRole().getAuths()) {
            if (resourceCode.equalsIgnoreCase(auth.getResourceCode())
                    && actionCode.equalsIgnoreCase(auth.getActionCode())) {
                String strRoles = auth.getRoleCombined();
                String[] roles = new String[0];
                // roleCombined is a comma list such as "RG2,PRD1". split does not trim, so " PRD1"
                // would match no role; an empty or null value gives no roles.
                if (!TextUtils.isEmpty(strRoles)) {
                    roles = strRoles.split(",");
                }
                // Allowed only when hasThisAuth is exactly "1". The roles are kept even when
                // denied, so the caller can work out what the user lacks.
                return new PermissionResult("1".equals(auth.getHasThisAuth()), roles);
            }
        }
        // No entry for the pair counts as denied, with no roles.
        return new PermissionResult(false);
    }

    /**
     * Whether the permission table of the current role is loaded, so hasAuth answers from it.
     */
    public boolean isReady() {
        return SessionState.getCurrentRole() != null
                && SessionState.getCurrentRole().getAuths() != null;
    }

    /**
     * 判断是否有操作码权限
     */
    public boolean hasAuth(String resourceCode, String actionCode) {
        PermissionResult result = lookupAuth(resourceCode, actionCode);

        return result.getAllowed();
    }

    public boolean hasPermission(String resourceCode, String actionCode) {
        // Alias of hasAuth.
        return hasAuth(resourceCode, actionCode);
    }

    /**
     * 判断操作权限，有权限时执行回调
     */
    public void checkAuth(final Context context, String resourceCode, String actionCode, ActionCallback cb) {
        // No fallback and no completion listener, so a denial shows only the usual prompts.
        checkAuthWithFallback(context, resourceCode, actionCode, cb, null, null);
    }

    /**
     * 判断是否有操作码权限，无权限时可执行缺省功能
     */
    public void checkAuthWithFallback(final Context context, String resourceCode, String actionCode,
                                      ActionCallback actionCallback, ActionCallback2 defaultActionCallback, final ActionListener2 prompListener) {
        // Lenient mode: isLoggedIn alone satisfies a login requirement.
        checkAuthInternal(context, resourceCode, actionCode, actionCallback, defaultActionCallback, prompListener, false);
    }


    /**
     * 较为严格的操作码权限判断
     * 自动跳转登录、开户、风险评估
     */
    public void checkAuthStrict(final Context context, String resourceCode, String actionCode,
                                final ActionCallback actionCallback) {
        // Strict mode: a session that is not fully active is sent to login whenever login is among
        // the requirements.
        checkAuthInternal(context, resourceCode, actionCode, actionCallback, null, null, true);
    }

    /**
     * 判断是否有操作码权限,无权限时可执行缺省功能
     */
    private void checkAuthInternal(final Context context, String resourceCode, String actionCode,
                                   final ActionCallback actionCallback, ActionCallback2 defaultActionCallback, final ActionListener2 prompListener, boolean strict) {

        // An allowed result runs actionCallback and returns at once without calling prompListener.
        // Every denied path below returns after at most one prompt.
        PermissionResult result = lookupAuth(resourceCode, actionCode);

        if (result.getAllowed()) {
            if (actionCallback != null) {
                actionCallback.onPass();
            }
            return;
        }

        // Requirements are the types shared by every role listed on the denied entry; they are
        // computed here but only used after the fallback check.
        int[] requiresArr = mergeRolePermissions(result.getRoles());

        //存在defaultActionCallback的时候，由defaultActionCallback处理
        if (defaultActionCallback != null) {
            // The fallback also skips the login redirect and every prompt, and prompListener is
            // not called.
            defaultActionCallback.onAction();
            return;
        }

        // No requirement left, because there are no roles, only unknown roles, or roles with
        // nothing in common: only a missing-permission message is shown.
        if (requiresArr == null || requiresArr.length == 0) {
            DialogToastHelper.showMessageDialog(context, "缺少当前操作的权限", new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    if (prompListener != null) {
                        prompListener.onDone();
                    }
                }
            });
            // The message paths and the eligibility cancel clear the pending push; the login
            // redirect and the eligibility confirm leave it in place.
            PushActionHandler.getInstance().clearPendingPush();
            return;
        }

        // Login is handled first. If the session is not logged in (fully, in strict mode) and
        // typeLogin is a requirement, LoginActivity opens and prompListener fires at once, not
        // after login.
        if ((!strict && !isLoggedIn())
                || (strict && !isFullyLoggedIn())) {
            for (int i = 0; i < requiresArr.length; ++i) {
                if (requiresArr[i] == PermissionCodes.typeLogin) {
                    LoginActivity.startActivity(context, null);
                    if (prompListener != null) {
                        prompListener.onDone();
                    }
                    return;
                }
            }
        }

        // The remaining requirements are checked against the current role's own table, and the
        // first one it lacks decides the prompt. Example: role RG1 holds {1}, so requirements
        // {1,2} stop at 2, the open-account prompt. If the role holds every requirement, or lacks
        // only typeLogin or typeNone, nothing runs, not even actionCallback.
        for (int i = 0; i < requiresArr.length; ++i) {
            if (hasRole(requiresArr[i])) {
                continue;
            }
            switch (requiresArr[i]) {
                case PermissionCodes.typeOpenAccount:
                    // Restricted accounts get only an explanatory message, with no button that
                    // leads on.
                    if (ServiceUtils.isRestrictedAccount()) {
                        DialogToastHelper.showMessageDialog(context, "开户专享,如已开户,请使用资金账号登录",
                                new ConfirmCallback() {
                                    @Override
                                    public void onConfirm() {
                                        if (prompListener != null) {
                                            prompListener.onDone();
                                        }
                                    }
                                });
                        PushActionHandler.getInstance().clearPendingPush();
                        return;
                    }
                    // Channel code "03" gives scope 1, "04" gives scope 2, and anything else stays
                    // -1; only scope 2 takes the message-only branch below.
                    int scope = -1;
                    switch (SessionState.getChannelCode()) {
                        case "03":
                            scope = 1;
                            break;
                        case "04":
                            scope = 2;
                            break;
                        default:
                            break;
                    }
                    boolean isAccountA = scope == 2;
                    if (!isAccountA) {
                        // Two-button dialog: confirm starts MainActivity, cancel just closes, and
                        // both call prompListener.
                        DialogToastHelper.showDialogWithTwoButtons(context, "开户专享", "如已开户,请使用资金账号登录",
                                "开户", new ConfirmCallback() {
                                    @Override
                                    public void onConfirm() {
                                        Intent intent = new Intent(context, MainActivity.class);
                                        // An Application context has no task of its own, so
                                        // starting an activity from it needs
                                        // FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK empties that task
                                        // first.
                                        if (context instanceof Application) {
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        }
                                        intent.putExtra("NATIVE_LOGIN_CLASS_NAME", LoginActivity.class.getName());
                                        context.startActivity(intent);
                                        if (prompListener != null) {
                                            prompListener.onDone();
                                        }
                                    }
                                }, context.getString(R.string.base_dialog_cancel), new NegativeClickListener() {
                                    @Override
                                    public void onCancel() {
                                        if (prompListener != null) {
                                            prompListener.onDone();
                                        }
                                    }
                                });
                    } else {
                        DialogToastHelper.showMessageDialog(context, "开户专享,如已开户,请使用资金账号登录",
                                new ConfirmCallback() {
                                    @Override
                                    public void onConfirm() {
                                        if (prompListener != null) {
                                            prompListener.onDone();
                                        }
                                    }
                                });
                    }
                    // Both dialog branches clear the pending push and return before the user
                    // answers.
                    PushActionHandler.getInstance().clearPendingPush();
                    return;
                case PermissionCodes.typeRisk:
                    // actionCallback runs only if the user confirms the eligibility check, so the
                    // original action resumes after it.
                    EligibilityChecker.getInstance().checkEligibility(context, new EligibilityCallback() {
                        @Override
                        public void onConfirm() {
                            if (actionCallback != null) {
                                actionCallback.onPass();
                            }
                            if (prompListener != null) {
                                prompListener.onDone();
                            }
                        }

                        @Override
                        public void onCancel() {
                            PushActionHandler.getInstance().clearPendingPush();
                            if (prompListener != null) {
                                prompListener.onDone();
                            }
                        }
                    });
                    // Returns at once; the outcome arrives later through the callback.
                    return;
                // typeLogin here means the login check above passed, and typeNone needs no prompt,
                // so the loop moves on.
                default:
                    break;
            }
        }
    }

    /**
     * 当前角色是否具备指定权限
     */
    private boolean hasRole(int role) {
        // No role, or an empty code, holds nothing, so every requirement counts as unmet.
        if (SessionState.getCurrentRole() == null
                || TextUtils.isEmpty(SessionState.getCurrentRole().getCode())) {
            return false;
        }
        for (int roleValue : getRolePermissions(SessionState.getCurrentRole().getCode())) {
            if (role == roleValue) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps only the requirement types that appear in every listed role's table, by counting how
     * many roles list each type. Example: "RG2,PRD1" gives {1,3} and {1,2}, so the counts are 1→2,
     * 3→1 and 2→1; only 1 reaches 2, and the result is {typeLogin}. An unknown role contributes
     * nothing, so no type reaches the full count and the result is empty.
     */
    private int[] mergeRolePermissions(String roleCodes[]) {
        // A null or empty role list means no requirements.
        if (roleCodes == null || roleCodes.length == 0) {
            return new int[0];
        }
        int[][] roleRight = new int[roleCodes.length][];
        for (int i = 0; i < roleCodes.length; ++i) {
            roleRight[i] = getRolePermissions(roleCodes[i]);
        }

        SimpleArrayMap<Integer, Integer> result = new SimpleArrayMap<>();
        for (int i = 0; i < roleRight.length; ++i) {
            for (int j = 0; j < roleRight[i].length; ++j) {
                int scopes = 1;
                if (result.containsKey(roleRight[i][j])) {
                    scopes += result.get(roleRight[i][j]);
                }
                result.put(roleRight[i][j], scopes);
            }
        }
        List<Integer> list = new ArrayList<>();
        // 要求满足所有角色才能判定有该权限
        for (int i = 0; i < result.size(); ++i) {
            // This relies on no table listing a type twice. A repeated role code still works,
            // because it adds one both to each count and to the length.
            if (result.valueAt(i).intValue() == roleCodes.length) {
                list.add(result.keyAt(i));
            }
        }
        int[] arr = new int[list.size()];
        for (int i = 0; i < list.size(); ++i) {
            arr[i] = list.get(i);
        }
        return arr;
    }


    /**
     * Outcome of lookupAuth: whether the action is allowed, plus the role codes listed on the
     * matching entry.
     */
    public static class PermissionResult {
        private boolean allowed;
        private String[] roles;

        /**
         * Roles default to an empty array rather than null.
         */
        public PermissionResult(boolean allowed) {
            this.allowed = allowed;
            this.roles = new String[0];
        }

        public PermissionResult(boolean allowed, String[] roles) {
            this.allowed = allowed;
            this.roles = roles;
        }

        public boolean getAllowed() {
            return allowed;
        }

        public void setAllowed(boolean allowed) {
            this.allowed = allowed;
        }

        public String[] getRoles() {
            return roles;
        }

        public void setRoles(String[] roles) {
            this.roles = roles;
        }
    }

}
