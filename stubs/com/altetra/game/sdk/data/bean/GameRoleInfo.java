package com.altetra.game.sdk.data.bean;

/**
 * Stand-in for the game SDK's role record, which is not rebuilt here: the role that reportGameRole gets.
 */
public class GameRoleInfo {
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private Long roleCTime;
    private Float balance;
    private String roleVip;
    private String reincarnation;
    private String fightingCapacity;
    private String partyName;
    private int uploadType;

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleCTime(Long roleCTime) {
        this.roleCTime = roleCTime;
    }

    public void setBalance(Float balance) {
        this.balance = balance;
    }

    public void setRoleVip(String roleVip) {
        this.roleVip = roleVip;
    }

    public void setReincarnation(String reincarnation) {
        this.reincarnation = reincarnation;
    }

    public void setFightingCapacity(String fightingCapacity) {
        this.fightingCapacity = fightingCapacity;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }
}
