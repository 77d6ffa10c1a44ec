// Stands in for the U8 SDK framework's payment request.
package com.u8.sdk;

/**
 * Holds one payment request's eight values, set once in the constructor and read back through
 * getters.
 */
public class PayParams {
    private final String productName;
    private final double price;
    private final String productId;
    private final String orderID;
    private final String roleId;
    private final String roleName;
    private final String serverId;
    private final String serverName;

    public PayParams(String productName, double price, String productId, String orderID, String roleId, String roleName, String serverId, String serverName) {
        this.productName = productName;
        this.price = price;
        this.productId = productId;
        this.orderID = orderID;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = serverId;
        this.serverName = serverName;
    }

    public String getProductName() {
        return productName;
    }

    public double getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }
}
