// Stand-in for the game SDK's bill: it keeps what it is given, in order, for the SDK to log.
package cc.dkmproxy.framework.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class AkPayParam {
    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public void setCpBill(String value) { values.put("cpBill", value); }
    public void setProductId(String value) { values.put("productId", value); }
    public void setProductName(String value) { values.put("productName", value); }
    public void setProductDesc(String value) { values.put("productDesc", value); }
    public void setServerId(String value) { values.put("serverId", value); }
    public void setServerName(String value) { values.put("serverName", value); }
    public void setRoleId(String value) { values.put("roleId", value); }
    public void setRoleName(String value) { values.put("roleName", value); }
    public void setRoleLevel(String value) { values.put("roleLevel", value); }
    public void setPrice(String value) { values.put("price", value); }
    public void setExtension(String value) { values.put("extension", value); }
    public void setPayNotifyUrl(String value) { values.put("payNotifyUrl", value); }

    @Override
    public String toString() {
        return values.toString();
    }
}
