/*
 * Logs at debug level under the tag, with the module prepended, for example "net: x".
 */
package unnamed;

import android.util.Log;

/**
 * 按模块写日志
 */
public class ModuleLog {
    public static void d(String module, String tag, String msg) {
        Log.d(tag, module + ": " + msg);
    }
}
