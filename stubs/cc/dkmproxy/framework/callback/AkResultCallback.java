// Stand-in for the game SDK's result callback: the SDK reports each result code with its data.
package cc.dkmproxy.framework.callback;

import org.json.JSONObject;

public interface AkResultCallback {
    void onResult(int resultCode, JSONObject data);
}
