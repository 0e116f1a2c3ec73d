/*
 * Integer requirement types and role codes, plus two parallel tables that map each role code to
 * the requirement types that role already holds. NewAuthHelper checks the current role against
 * these tables and intersects the tables of the roles listed on a permission entry.
 */
package com.gartalix.gwms_client.auth;

/**
 * Lookup is case-insensitive and by index: roleCodes[i] pairs with roleAuthTable[i], so a new role
 * must be added at the same position in both arrays.
 */
public interface PermissionCodes {

    /**
     * Held only by YK; NewAuthHelper's checks skip it without any prompt.
     */
    int typeNone = -1;
    int typeLogin = 1;
    int typeOpenAccount = 2;
    int typeRisk = 3;

    /**
     * 角色码
     */
    String roleYk = "YK";             // 游客
    String roleRg1 = "RG1";           // 注册客户
    String roleRg2 = "RG2";           // 注册客户
    String rolePrd1 = "PRD1";
    String rolePrd2 = "PRD2";
    String roleSto1 = "STO1";
    String roleSto2 = "STO2";
    String roleStaff = "STAFF";       // 内部员工

    /**
     * YK 对应的权限
     */
    int[] authNone = new int[]{typeNone};

    /**
     * RG1 对应的权限
     */
    int[] authLogin = new int[]{typeLogin};

    /**
     * RG2 对应的权限
     */
    int[] authLoginRisk = new int[]{typeLogin, typeRisk};

    /**
     * PRD1 对应的权限
     */
    int[] authLoginOpen = new int[]{typeLogin, typeOpenAccount};

    /**
     * PRD2 对应的权限
     */
    int[] authAll = new int[]{typeLogin, typeOpenAccount, typeRisk};

    /**
     * STO1 对应的权限
     */
    int[] authLoginOpenB = new int[]{typeLogin, typeOpenAccount};

    /**
     * STO2 对应的权限
     */
    int[] authAllB = new int[]{typeLogin, typeOpenAccount, typeRisk};

    /**
     * STAFF 对应的权限
     */
    int[] authAllC = new int[]{typeLogin, typeOpenAccount, typeRisk};

    /**
     * 角色列表
     */
    String[] roleCodes = new String[] {
            roleYk, roleRg1, roleRg2, rolePrd1, rolePrd2, roleSto1, roleSto2, roleStaff,
    };

    /**
     * 角色对应权限表
     */
    int[][] roleAuthTable = new int[][] {
            authNone, authLogin, authLoginRisk, authLoginOpen, authAll,
            authLoginOpenB, authAllB, authAllC,

    };
}
