/*
 * Runs one web API plug-in from the command line. It loads the data file into DataStore and builds
 * a parameter map from name=value arguments. It then creates the plug-in by reflection and prints
 * its ApiResult as JSON through DataStore.GSON.
 */
package kd.tmc.cdm.webapi.example;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import kd.bos.bill.IBillWebApiPlugin;
import kd.bos.servicehelper.DataStore;

/**
 * 平台的角色：载入数据文件，按类名创建插件，传入请求参数，以 JSON 输出 ApiResult。
 * 参数：插件类名 数据文件 name=value ...
 */
public class WebApiExample {

    public static void main(String[] args) throws Exception {
        // A name without a dot is treated as a simple class name in kd.tmc.cdm.webapi.api, so both
        // BillBackInfoPlugin and a full class name work.
        String className = args[0].contains(".") ? args[0] : "kd.tmc.cdm.webapi.api." + args[0];
        DataStore.load(args[1]);
        Map<String, Object> params = new HashMap<>();
        for (int i = 2; i < args.length; i++) {
            // The limit 2 keeps any later = in the value, so note=a=b gives note -> a=b; an
            // argument with no = has no param[1] and throws.
            String[] param = args[i].split("=", 2);
            params.put(param[0], param[1]);
        }
        IBillWebApiPlugin plugin = (IBillWebApiPlugin) Class.forName(className).getDeclaredConstructor().newInstance();
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        out.println(DataStore.GSON.toJson(plugin.doCustomService(params)));
    }
}
