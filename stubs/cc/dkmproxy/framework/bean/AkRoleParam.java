// Stand-in for the game SDK's role: it keeps what it is given, in order, for the SDK to log.
package cc.dkmproxy.framework.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class AkRoleParam {
    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public void setRoleId(String value) { values.put("roleId", value); }
    public void setRoleName(String value) { values.put("roleName", value); }
    public void setRoleLevel(String value) { values.put("roleLevel", value); }
    public void setServerId(String value) { values.put("serverId", value); }
    public void setServerName(String value) { values.put("serverName", value); }

    @Override
    public String toString() {
        return values.toString();
    }
}
