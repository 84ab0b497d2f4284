package com.brivitro.framework.webapp.bridge.api;

/**
 * @Description api所有常量
 */
public interface WebApiName {
    /**
     * 显示Envelope页面加载框架
     */
    public static final String SHOW_LOADING_API = "showLoading";
    /**
     * 显示灵嘟消息
     */
    String SHOW_TOAST_API = "toast";
    /**
     * 消失Envelope页面加载框架
     */
    public static final String DISMISS_DIALOG_API = "dismiss";
    /**
     * 显示确认对话框
     */
    public static final String SHOW_CONFIRM_API = "confirm";
    /**
     * 打开链接
     */
    public static final String OPEN_URL_API = "openURL";
    /**
     * 获取灵嘟版本号
     */
    public static final String GET_VERSION_API = "getVersion";
    /**
     * 静默检查更新
     */
    public static final String CHECK_UPDATE = "checkUpdate";
    /**
     * 获取用户信息
     */
    public static final String GET_USER_INFO_API = "getUserInfo";
    /**
     * 扫一扫接口
     */
    public static final String SCAN_CODE_API = "scanCode";
    /**
     * 打开Envelope页面
     */
    public static final String OPEN_WINDOW_API = "openWindow";
    /**
     * 关闭Envelope页面
     */
    public static final String CLOSE_WINDOW_API = "closeWindow";
    /**
     * 界面关闭按钮
     */
    public static final String SET_CLOSE_API = "setClose";
    /**
     * 界面左侧按钮押事件
     */
    public static final String SET_LEFT_API = "setLeft";
    /**
     * 界面标题栏
     */
    public static final String SET_TITLE_API = "setTitle";
    /**
     * 获取定位信息
     */
    public static final String GET_LOCATION_API = "getLocation";

    /**
     * 调起支付
     */
    public static final String PAY_API = "pay";

    /**
     * 获取storage
     */
    public static final String GET_STORAGE_API = "getStorage";
    /**
     * 设置storage
     */
    public static final String SET_STORAGE_API = "setStorage";
    /**
     * 删除storage
     */
    public static final String REMOVE_STORAGE_API = "removeStorage";
    /**
     * 清除所有storage
     */
    public static final String CLEAR_STORAGE_API = "clearStorage";
    /**
     * 获取storage信息
     */

    public static final String GET_STORAGE_INFO_API = "getStorageInfo";

    /**
     * 获取设备信息
     */

    public static final String DEVICE_INFO_API = "deviceInfo";

    /**
     * 设置导航栏样式
     */
    public static final String NAVIGATION_BAR_API = "setNavigationStatus";

    /**
     * 选择地址接口
     */
    public static final String SELECT_ADDRESS_API = "chooseAddress";

    /**
     * 打开系统相册相机
     */
    public static final String CHOOSEIMAGE_REQUEST_API = "chooseImage";


    /**
     * 设置沉浸式全屏样式（沉浸式状态栏）
     */
    public static final String FULL_SCREEN_STATUSBAR_STYLE = "setStatusBarStyle";

    /**
     * 设置关闭按钮的样式
     */
    public static final String FULL_SCREEN_CLOSE_STYLE = "setCloseStyle";

    /**
     * 灵度语音开始监听
     */
    public static final String LISTENING = "onListening";
    /**
     * 错误回调
     */
    public static final String LISTENING_COMPLETE = "onListeningComplete";
    /**
     * 开始灵度语音监听
     */
    public static final String START_LISTENING = "startListening";

    /**
     * 取消灵度语音监听
     */
    public static final String CANCEL_LISTENING = "cancelListening";

    /**
     * 停止灵度语音监听
     */
    public static final String STOP_LISTENING = "stopListening";

    /**
     * 音量大小改变
     */
    public static final String VOLUME_CHANGED = "onVolumeChanged";


    /**
     * 呼叫电话
     */
    public static final String CALL_TELEPHONE = "makeCall";

    /**
     * 唤起其他应用或页面
     */
    public static final String INVOKE_BORWSER = "invokeBrowser";

    /**
     * 录音开始
     */
    public static final String START_RECORD = "startRecord";

    /**
     * 录音结束
     */
    public static final String STOP_RECORD = "stopRecord";

    /**
     * 录音取消
     */
    public static final String CANCEL_RECORD = "cancelRecord";

    /***
     * 录音中音量监测
     */
    public static final String GET_RECORD_VOLUME = "getRecordVolume";

    /**
     * 录音结束监听
     */
    public static final String ON_RECORD_END = "onRecordEnd";


    /**
     * 人脸识别
     */
    String FACE_RECOGNITION_API = "faceRecognition";

    /***
     * 手机震动
     */
    public static final String VIBRATE = "vibrate";

    /**
     * 检测权限
     */
    public static final String CHECK_PERMISSIONS = "canUsePermission";

    /**
     * 测试扫码
     */
    public static final String DESIGN_SCAN_CODE = "designScanCode";

    /**
     * 扫码-开启扫码检测
     */
    public static final String START_SCAN_CODE = "startScanCode";

    /**
     * 扫码-关闭扫码检测
     */
    public static final String PAUSE_SCAN_CODE = "pauseScanCode";

    /**
     * Js调用原生向对端H5发送事件
     */
    public static final String EMIT_EVENT = "emitEvent";
}
