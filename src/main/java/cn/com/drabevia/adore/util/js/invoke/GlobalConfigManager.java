/*
 * Builds a JavaScript call on the browser-side GlobalConfigManager module and queues it on the
 * current display with asyncExecJs. The call is wrapped by ScriptCreator.createAMDScript with the
 * quoted module path.
 */
package cn.com.drabevia.adore.util.js.invoke;

import cn.com.drabevia.adore.AdoreDisplay;
import cn.com.drabevia.adore.ScriptCreator;

import com.alibaba.fastjson.JSONObject;

/**
 * 全局配置管理
 *
 */
public class GlobalConfigManager {
    private static final String MODULE = "GlobalConfigManager";
    private static final String MODULE_PATH = String.format("\"util/%s\"", MODULE);
    
    public static void setGlobalFieldFontSize(GlobalFontSizeOption option) {
        JSONObject inArgs = new JSONObject();
        // A null option throws NullPointerException here.
        inArgs.put("fontSize", option.getCssString());
        
        invokeMethod("setGlobalFieldFontSize", inArgs);
    }

    private static void invokeMethod(String methodName, JSONObject inArgs) {
        // For fontSize14px the call text is
        // GlobalConfigManager.GlobalConfigManager.setGlobalFieldFontSize({"fontSize":"14px"}).
        AdoreDisplay.getCurrent().asyncExecJs(ScriptCreator.createAMDScript(MODULE_PATH, MODULE, String.format("%s.%s.%s(%s)", MODULE, MODULE, methodName, inArgs.toJSONString())));
    }
}
