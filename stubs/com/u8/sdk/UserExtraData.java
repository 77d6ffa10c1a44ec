// Stands in for the U8 SDK framework's role data that the game uploads.
package com.u8.sdk;

/**
 * Holds one role's six values, fixed at construction and read back through getters.
 */
public class UserExtraData {
    private final String roleLevel;
    private final String roleID;
    private final String roleName;
    private final int serverID;
    private final String serverName;
    private final int moneyNum;

    public UserExtraData(String roleLevel, String roleID, String roleName, int serverID, String serverName, int moneyNum) {
        this.roleLevel = roleLevel;
        this.roleID = roleID;
        this.roleName = roleName;
        this.serverID = serverID;
        this.serverName = serverName;
        this.moneyNum = moneyNum;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public int getMoneyNum() {
        return moneyNum;
    }
}
