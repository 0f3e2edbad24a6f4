/*
 * Reads plugin entries from an XML asset, creates each plugin by class name, and routes SDK calls
 * to them. loadPlugins must run first: it fills the plugin list and calls onAppCreate on every
 * plugin it could create. initAllPlugin then hands each plugin to the manager for its type,
 * keeping only one channel plugin and one ad plugin. Lifecycle methods are passed to every created
 * plugin in config order, while ad, login, payment and reporting calls are passed to the per-type
 * manager singletons. exit may first show an ad chosen through AdControl, and only falls back to
 * the channel exit when no ad was shown.
 */
package com.lt.sdk.base.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Xml;

import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.common.utils.ClassUtils;
import com.lt.sdk.base.common.utils.SDKTools;
import com.lt.sdk.base.control.AdControl;
import com.lt.sdk.base.listener.IExitListener;
import com.lt.sdk.base.model.AdInstType;
import com.lt.sdk.base.model.PayParams;
import com.lt.sdk.base.model.UserExtraData;
import com.lt.sdk.base.plugin.ad.AdManager;
import com.lt.sdk.base.plugin.ad.IAd;
import com.lt.sdk.base.plugin.channel.ChannelManager;
import com.lt.sdk.base.plugin.channel.IChannel;
import com.lt.sdk.base.plugin.impute.ImputeManager;
import com.lt.sdk.base.plugin.other.OtherManager;
import com.lt.sdk.base.plugin.report.ReportManager;
import com.lt.sdk.base.plugin.stat.StatManager;
import com.lt.sdk.base.plugin.umg.UmengManager;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class PluginManager {
    private static PluginManager instance = null;

    /**
     * Lazily created singleton: the first call builds the instance and later calls return that
     * same object.
     */
    public static PluginManager getInstance(){
        if(instance == null){
            instance = new PluginManager();
        }

        return instance;
    }

    /**
     * Entries in the order their tags appear in the config. An entry whose class could not be
     * created as an IPlugin stays in the list with a null plugin, and every loop below skips it.
     */
    private List<PluginModel> plugins = new ArrayList<>();
    /**
     * Set to the first channel entry that initAllPlugin casts successfully. Once it is set, later
     * channel entries are not initialized.
     */
    private IChannel channelPlugin = null;
    /**
     * Set to the first ad entry that initAllPlugin casts successfully. Later ad entries are
     * skipped the same way.
     */
    private IAd adPlugin = null;

    //初始化config中相关插件
    public void initAllPlugin(Activity activity){
        // Iterates in config order, so when two entries are both of type channel, the earlier one
        // wins.
        for(PluginModel plugin : plugins){
            if(plugin.getPlugin() == null){
                Log.e("plugin instance failed." + plugin.getClazz());
                continue;
            }

            boolean isHave = true;
            try{
                // Types come from the config, and loadPlugins rejects empty ones, so this switch
                // never sees a null type.
                switch (plugin.getType()){
                    case "channel":
                        if(channelPlugin == null){
                            // If the class implements IPlugin but not IChannel, the cast throws
                            // before the assignment, so channelPlugin stays null. The catch below
                            // logs the error and a later channel entry can still be taken.
                            channelPlugin = (IChannel)plugin.getPlugin();
                            //初始化渠道插件
                            ChannelManager.getInstance().initPlugin(activity,channelPlugin);
                        }
                        break;
                    case "ad":
                        if(adPlugin == null){
                            adPlugin = (IAd)plugin.getPlugin();
                            //初始化广告插件
                            AdManager.getInstance().initPlugin(activity,adPlugin);

                            // AdControl is initialized only together with the first ad plugin, so
                            // a config without an ad entry never initializes it here.
                            AdControl.getInstance().init(activity);
                        }
                        break;
                    case "impute":
                        // Every entry of the types impute, report, umg, stat and other is passed
                        // on, so several plugins of one of these types can all be registered.
                        ImputeManager.getInstance().initPlugin(activity,plugin);
                        break;
                    case "report":
                        ReportManager.getInstance().initPlugin(activity,plugin);
                        break;
                    case "umg":
                        UmengManager.getInstance().initPlugin(activity,plugin);
                        break;
                    case "stat":
                        StatManager.getInstance().initPlugin(activity,plugin);
                        break;
                    case "other":
                        OtherManager.getInstance().initPlugin(activity,plugin);
                        break;
                    default:
                        // Unknown types are skipped without any log line.
                        isHave = false;
                        break;
                }

                if(!isHave){
                    continue;
                }

                // Logged after the manager call. It is also logged for a second channel or ad
                // entry that the null checks above skipped.
                Log.d("begin to init plugin type:" + plugin.getType() + "; class:" + plugin.getClazz());
            }catch (Exception e){
                e.printStackTrace();
                Log.d("initPlugin error:" + e.getMessage());
            }
        }
    }

    //反射出所有的插件
    public void loadPlugins(Context context){
        // The asset file name is stored Base64-encoded and decoded at run time before the asset
        // lookup.
        String assetFileName = new String(Base64.decode("bHRfcGx1Z2luX2NvbmZpZy54bWw=",Base64.DEFAULT));
        String content = SDKTools.getAssetConfigs(context,assetFileName);
        // Null content means the asset could not be read. The list then stays empty, and every
        // later loop does nothing.
        if(content == null){
            Log.e("fail to load lt_plugin_config.xml");
            return;
        }

        XmlPullParser parser = Xml.newPullParser();
        try{
            parser.setInput(new StringReader(content));
            int eventType = parser.getEventType();
            while(eventType != XmlPullParser.END_DOCUMENT){
                switch (eventType){
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        // Only plugin start tags are used; other tags, text and end tags are
                        // passed over.
                        if("plugin".equals(tagName)){
                            String name = parser.getAttributeValue(null,"name");
                            String type = parser.getAttributeValue(null,"type");
                            Log.i("current load plugin:" + type + ";name:" + name);
                            // Both attributes must be non-empty. An entry missing either one is
                            // still logged above but is not added.
                            if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(type)){
                                PluginModel plugin = new PluginModel();
                                //设置type
                                plugin.setType(type);
                                //设置clazz
                                plugin.setClazz(name);
                                //反射对象
                                Object p = ClassUtils.doNoArgsInstance(plugin.getClazz());
                                // instanceof is also false for null, so a failed creation or a
                                // class that is not an IPlugin leaves the model's plugin null, but
                                // the model is still added.
                                if(p instanceof IPlugin){
                                    plugin.setPlugin((IPlugin) p);
                                }

                                //加入到列表中
                                plugins.add(plugin);
                            }
                        }
                        break;
                    case XmlPullParser.TEXT:
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }

                eventType = parser.next();
            }

            // onAppCreate runs once per load, with the context given to loadPlugins, and is
            // skipped when no entry was added.
            if(plugins.size() > 0){
                this.onAppCreate(context);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 遍历所有实现IPlugin接口的对象，调用对象的onCreate方法；
     */
    public void onCreate(){
        // Each lifecycle method below uses this pattern: config order, null instances skipped, and
        // no catch. An exception thrown by one plugin therefore stops the remaining plugins from
        // receiving the call.
        for (PluginModel plugin : plugins){
            if(plugin.getPlugin() == null){
                continue;
            }

            plugin.getPlugin().onCreate();
        }
    }

    /**
     * 遍历所有实现IPlugin接口的对象，调用对象的onStart方法；
     */
    public void onStart(){
        for (PluginModel plugin : plugins){
            if(plugin.getPlugin() == null){
                continue;
            }

            plugin.getPlugin().onStart();
        }
    }

    /**
     * 遍历所有实现IPlugin接口的对象，调用对象的onRestart方法；
     */
    public void onRestart(){
        for (PluginModel plugin : plugins){
            if(plugin.getPlugin() == null){
                continue;
            }

            plugin.getPlugin().onRestart();
        }
    }

    /**
     * 遍历所有实现IPlugin接口的对象，调用对象的onAppCreate方法；
     */
    public void onAppCreate(Context applicationContext){
        for (PluginModel plugin : plugins){
            if(plugin.getPlugin() == null){
                continue;
            }

            plugin.getPlugin().onAppCreate(applicationContext);
        }
    }

    /**
     * 遍历所有实现IPlugin接口的对象，调用对象的onResume方法；
     */
    public void onResume(){
        for (PluginModel plugin : plugins){
            if(plugin.getPlugin() == null){
                continue;
            }

            plugin.getPlugin().onResume();
        }
    }

    /**
     * 遍历所有实现IPlugin接口的对象，调用对象的onPause方法；
     */
    public void onPause(){
        for (PluginModel plugin : plugins){
            if(plugin.getPlugin() == null){
                continue;
            }

            plugin.getPlugin().onPause();
        }
    }

    /**
     * 遍历所有实现IPlugin接口的对象，调用对象的onStop方法；
     */
    public void onStop(){
        for (PluginModel plugin : plugins){
            if(plugin.getPlugin() == null){
                continue;
            }

            plugin.getPlugin().onStop();
        }
    }

    /**
     * 遍历所有实现IPlugin接口的对象，调用对象的onDestroy方法；
     */
    public void onDestroy(){
        for (PluginModel plugin : plugins){
            if(plugin.getPlugin() == null){
                continue;
            }

            plugin.getPlugin().onDestroy();
        }
    }

    /**
     * 遍历所有实现IPlugin接口的对象，调用对象的onActivityResult方法；
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        for (PluginModel plugin : plugins){
            if(plugin.getPlugin() == null){
                continue;
            }

            plugin.getPlugin().onActivityResult(requestCode,resultCode,data);
        }
    }

    /**
     * Ad display and flag calls go straight to AdManager, and this class adds no checks of its
     * own.
     */
    public void showBanner(int pos){
        AdManager.getInstance().showBanner(pos);
    }

    public void hideBanner(){
        AdManager.getInstance().hideBanner();
    }

    public boolean getIntersFlag(){
        return AdManager.getInstance().getIntersFlag();
    }

    public void showInters(){
        AdManager.getInstance().showInters();
    }

    public boolean getVideoFlag(){
        return AdManager.getInstance().getVideoFlag();
    }

    public void showVideo(){
        AdManager.getInstance().showVideo();
    }

    public boolean getNativeBigFlag(){
        return AdManager.getInstance().getNativeBigFlag();
    }

    public void showNativeBig(){
        AdManager.getInstance().showNativeBig();
    }

    public void hideNativeBig(){
        AdManager.getInstance().hideNativeBig();
    }

    public boolean getFloatIconFlag(){
        return AdManager.getInstance().getFloatIconFlag();
    }

    public void showFloatIcon(double x,double y){
        AdManager.getInstance().showFloatIcon(x,y);
    }

    public void hideFloatIcon(){
        AdManager.getInstance().hideFloatIcon();
    }

    /**
     * The same event goes to ReportManager first, then to ImputeManager, with identical arguments.
     * The Map overload below does the same.
     */
    public void reportEvent(int eventType, String eventTag, JSONObject eventJSONData){
        //统计
        ReportManager.getInstance().reportEvent(eventType,eventTag,eventJSONData);
        //归因
        ImputeManager.getInstance().reportEvent(eventType,eventTag,eventJSONData);
    }

    public void reportEvent(int eventType, String eventTag, Map<String,Object> eventData){
        //统计
        ReportManager.getInstance().reportEvent(eventType,eventTag,eventData);
        //归因
        ImputeManager.getInstance().reportEvent(eventType,eventTag,eventData);
    }
    /**
     * User properties go only to ReportManager, not to ImputeManager.
     */
    public void setUserProperty(JSONObject propertys){
        ReportManager.getInstance().setUserProperty(propertys);
    }

    public void setUserProperty(Map<String,Object> propertys){
        ReportManager.getInstance().setUserProperty(propertys);
    }

    /**
     * Visitor login support is asked of OtherManager, while login and exit support are asked of
     * the channel by method name.
     */
    public boolean isSupportVisitorLogin(){
        return OtherManager.getInstance().isSupportVisitorLogin();
    }

    public boolean isSupportLogin(){
        return ChannelManager.getInstance().isSupportMethod("login");
    }

    public boolean isSupportExit(){
        return ChannelManager.getInstance().isSupportMethod("exit");
    }

    public void login(){
        ChannelManager.getInstance().login();
    }

    public void visitorLogin(){
        OtherManager.getInstance().visitorLogin();
    }

    public void exit(IExitListener listener){
        // An ad is tried on exit only when AdControl allows it. The ad type comes from AdControl
        // and must report ready before it is shown.
        if(AdControl.getInstance().isInvokeVirtual(true)){
            AdInstType virtualType = AdControl.getInstance().getVirtualPopupType();
            if(this.isReadyWithAdInstType(virtualType)){
                // When the ad is shown, the exit ad is recorded and the method returns without
                // calling the channel exit. In that case the listener is not passed on.
                if(this.showWithAdInstType(virtualType)){
                    //已经弹出虚拟广告，控制器需要记录到
                    AdControl.getInstance().triggerExitAdMark();
                    return;
                }
            }
        }
        // Reached when AdControl declines, the ad is not ready, or showing it fails.
        ChannelManager.getInstance().exit(listener);
    }

    /**
     * The channel is checked first, so when both managers support a name only the channel runs it.
     * When neither does, the call is ignored.
     */
    public void invokeSpecialMethod(String method){
        if(ChannelManager.getInstance().isSupportMethod(method)){
            ChannelManager.getInstance().invokeSpecialMethod(method);
        }else if(AdManager.getInstance().isSupportMethod(method)){
            AdManager.getInstance().invokeSpecialMethod(method);
        }
    }

    public void pay(PayParams payParams){
        ChannelManager.getInstance().pay(payParams);
    }

    public void consumeOrder(String orderInfo){
        ChannelManager.getInstance().consumeOrder(orderInfo);
    }

    //#################### Control 控制器相关方法########################
    private boolean isReadyWithAdInstType(AdInstType adInstType){
        return AdManager.getInstance().isReadyWithAdInstType(adInstType);
    }

    private boolean showWithAdInstType(AdInstType adInstType){
        return AdManager.getInstance().showWithAdInstType(adInstType);
    }

    /**
     * Extra user data is passed only to the channel manager.
     */
    public void submitExtraData(UserExtraData userExtraData) {
        ChannelManager.getInstance().submitExtraData(userExtraData);
    }
}
