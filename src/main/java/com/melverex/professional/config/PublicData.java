/*
 * Gives the app one shared PublicData, made lazily by getInstance, through which screens hand
 * booking, order and payment objects to each other with plain setters and getters. Many other
 * members read or write named SharedPreferences files instead, with fastjson turning stations, the
 * user and query records into JSON and back. They yield null or an empty value when a key is
 * absent or its JSON fails to parse. One lazily made Calendar holds the travel date that the
 * day-moving, formatting and label methods share. buildCookieString joins that date with today's
 * date and both saved stations.
 */
package com.melverex.professional.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.melverex.professional.R;
import com.melverex.professional.greendao.Passenger;
import com.melverex.professional.greendao.TrainStation;
import com.melverex.professional.model.entities.AlipayGateway;
import com.melverex.professional.model.entities.Bulletin;
import com.melverex.professional.model.entities.Insurance;
import com.melverex.professional.model.entities.OrderDTOData;
import com.melverex.professional.model.entities.OrderDetail;
import com.melverex.professional.model.entities.PayForm;
import com.melverex.professional.model.entities.PayGateway;
import com.melverex.professional.model.entities.PriceDetail;
import com.melverex.professional.model.entities.QrPayLoopCheck;
import com.melverex.professional.model.entities.QueryRecord;
import com.melverex.professional.model.entities.Recommend;
import com.melverex.professional.model.entities.TrainItem;
import com.melverex.professional.model.entities.TrainSeat;
import com.melverex.professional.model.entities.User;
import com.melverex.professional.model.entities.WebBusiness;
import com.melverex.professional.utils.ChannelUtils;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.utils.LRULinkedHashMap;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * This is the process-wide holder for booking, payment and order state. Fields kept in memory are
 * lost when the process ends. Values written through SharedPreferences, such as stations, user,
 * query records and order type, survive restarts. init must be called before any method that
 * reads preferences or resources, or those methods dereference a null context.
 */
public class PublicData {

    /** 锁对象 */
    private static Object lock = new Object();
    /** 公共数据单例对象 */
    private static volatile PublicData instance;

    /** 待预定的车次 */
    private TrainItem trainItem;
    /** 乘车日期日历对象 */
    private Calendar calendar;
    /** 乘车人信息 */
    private List<Passenger> passengers;
    /** 备选乘车人 */
    private List<Passenger> selectedPassengers;
    /** 乘车人数据表 */
    private LinkedHashMap<String, Passenger> passengerMap;
    /** 备选乘车人数据表 */
    private LinkedHashMap<String, Passenger> backupPassengerMap;
    /** 取票号 */
    private String orderNo;
    /** 订单号 */
    private String serialNo;
    /** 支付信息 */
    private String payInfo;
    /** 支付接口请求Token */
    private String payToken;
    /** 支付宝支付账号 */
    private String payAccount;
    /** 订单提交Token */
    private String submitToken;
    /** 上下文对象 */
    private Context context;
    /** 预定车次的席位信息 */
    private TrainSeat trainSeat;
    /** 车票列表 */
    private List<TrainItem> trainItems;
    /** 发票邮寄信息(收件人, 电话, 邮编, 地址) */
    private String postName = "";
    /**
     * These three and postName start as empty strings rather than null, so the four getters return
     * "" until the matching setter runs; a setter given null does store null.
     */
    private String postPhone = "";
    private String postCode = "";
    private String postAddress = "";
    /** 支付宝支付表单 */
    private PayForm payForm;
    /** 支付网关 */
    private PayGateway payGateway;
    /** Web业务对象 */
    private WebBusiness webBusiness;
    /** 支付宝网关 */
    private AlipayGateway alipayGateway;
    /** 支付完成所需参数 */
    private QrPayLoopCheck qrPayLoopCheck;
    /** 保险信息 */
    private Insurance insurance;
    /** 只看高铁动车 */
    private boolean highSpeedOnly;
    /** 显示保险价格 */
    private boolean showInsurancePrice;
    /** 订单费用明细 */
    private PriceDetail priceDetail;
    /** 乘车人 */
    private Passenger passenger;
    /** 保险信息列表 */
    private List<Insurance> insurances;
    /** 订单详情 */
    private OrderDetail orderDetail;
    /** 订单取消原因 */
    private List<String> cancelReasons;
    /** 推荐信息 */
    private List<Recommend> recommends;
    /** 公告信息 */
    private Bulletin bulletin;
    /** 公告列表 */
    private List<Bulletin> bulletins;
    /** 所有订单 */
    private List<OrderDTOData> orderDtoList;
    /** 所有预定订单 */
    private List<OrderDTOData> myOrderDtos;
    /** 所有改签订单 */
    private List<OrderDTOData> historyOrderDtos;
    /** 用户密码, kept in memory only */
    private String userPassword;
    /** 订单 */
    private OrderDTOData orderDto;
    /** 设备Id */
    private String deviceId;
    /** 百度Id */
    private String baiduUserId;
    /** 应用名 */
    private String appName;

    /** 公共数据类 */
    private PublicData() {
    }

    /**
     * @return 公共数据单例
     */
    public static PublicData getInstance() {
        // Double-checked locking: the unlocked test skips the lock once the instance exists, and
        // the second test inside the lock stops two threads that both saw null from each making
        // its own instance. The field is volatile so a thread that sees it non-null also sees the
        // finished object.
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new PublicData();
                }
            }
        }
        // The returned instance has no context until init is called; getInstance does not set one.
        return instance;
    }

    /**
     * 初始化日期日历对象
     */
    private void initCalendar() {
        // Created only on first use and then kept, so every date method works on the same
        // Calendar; each method that touches calendar calls this first, so the field is never read
        // while null.
        if (null == calendar) {
            calendar = Calendar.getInstance();
            // The default travel date is tomorrow at the current time of day; adding one day rolls
            // over month and year ends, so the last day of a month becomes the first of the next.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * @return 应用名
     */
    public String getAppName() {
        // Read from the string resource once and cached for the rest of the process; the first
        // call needs init to have set the context.
        if (null == appName) {
            appName = context.getString(R.string.app_name);
        }
        return appName;
    }

    /**
     * @return 渠道标识
     */
    public String getChannel() {
        // Not cached: each call asks ChannelUtils again, passing the literal "unknow" as the
        // fallback argument.
        return ChannelUtils.getChannel(context, "unknow");
    }

    /**
     * @return 设备Id
     */
    public String getDeviceId() {
        // Cached after the first lookup, so CommonUtils.getDeviceId runs once per process unless
        // it returns null, in which case the next call tries again.
        if (null == deviceId) {
            deviceId = CommonUtils.getDeviceId(context);
        }
        return deviceId;
    }

    /**
     * @return Baidu用户Id
     */
    public String getBaiduUserId() {
        // Re-reads while the cached value is null or "none", the default this read returns when
        // "baidu_user_id" is absent. Until the key is written every call reads preferences again;
        // once a real value is read it stays cached even if the stored value later changes.
        if ((null == baiduUserId) || baiduUserId.equals("none")) {
            SharedPreferences sp = context.getSharedPreferences("baidu_sdk", Context.MODE_PRIVATE);
            baiduUserId = sp.getString("baidu_user_id", "none");
        }
        return baiduUserId;
    }

    /**
     * @return 状态码
     */
    public int getStatusCode() {
        // A fixed value: no field or preference affects it.
        return 101;
    }

    /**
     * @return 所有车次数据
     */
    public List<TrainItem> getTrainItems() {
        return trainItems;
    }

    /**
     * 拼装Cookie
     *
     * @return Cookie
     */
    public String buildCookieString() {
        // Fallback name,code pairs used when no station has been saved; a saved station is turned
        // into the same "name,code" form before encoding.
        String fromStation = "成都,CD";
        String toStation = "北京,BJP";
        TrainStation startStation = getStartStation();
        if (startStation != null) {
            fromStation = startStation.getStationName() + "," + startStation.getStationCode();
        }
        TrainStation endStation = getEndStation();
        if (endStation != null) {
            toStation = endStation.getStationName() + "," + endStation.getStationCode();
        }
        // fromDate is the shared travel date and toDate is always the real current date, both as
        // yyyy-MM-dd.
        String fromDate = getFormattedDate();
        String toDate = getToday();
        String cookie = "";
        cookie += "_jc_save_detail=" + "true";
        cookie += ";";
        // Station values are URL-encoded as UTF-8, so the comma becomes %2C and non-ASCII names
        // become percent-escaped bytes; every Java platform must support UTF-8, so the catch
        // branches are not expected to run.
        try {
            cookie += "_jc_save_fromStation=";
            cookie += URLEncoder.encode(fromStation, "utf-8");
            cookie += ";";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            cookie += "_jc_save_toStation=";
            cookie += URLEncoder.encode(toStation, "utf-8");
            cookie += ";";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Pairs are joined with ";" and no space; the last pair, _jc_save_showIns, has no trailing
        // separator.
        cookie += "_jc_save_fromDate=" + fromDate;
        cookie += ";";
        cookie += "_jc_save_toDate=" + toDate;
        cookie += ";";
        cookie += "_jc_save_wfdc_flag=" + "dc";
        cookie += ";";
        cookie += "_jc_save_showIns=" + "true";
        return cookie;
    }

    /**
     * @return 车次座位信息对象
     */
    public TrainSeat getTrainSeat() {
        return trainSeat;
    }

    /**
     * @return 联系电话
     */
    public String getContactPhone() {
        // Null when saveContactPhone has never written "contact_phone" in the "order" file.
        SharedPreferences sp = context.getSharedPreferences("order", Context.MODE_PRIVATE);
        return sp.getString("contact_phone", null);
    }

    /**
     * @return Baidu推送消息的自定义内容(JSON)
     */
    public String getBaiduPushContent() {
        // Returns the raw string stored by saveBaiduPushContent, or null if nothing was saved.
        SharedPreferences sp = context.getSharedPreferences("push", Context.MODE_PRIVATE);
        return sp.getString("baidu_push", null);
    }

    /**
     * @return 乘车人信息
     */
    public List<Passenger> getPassengers() {
        return passengers;
    }

    /**
     * @return 订单提交Token
     */
    public String getSubmitToken() {
        return submitToken;
    }

    /**
     * @return 乘车人数据表
     */
    public LinkedHashMap<String, Passenger> getPassengerMap() {
        // Created lazily, then the same live map is returned, so entries callers add or remove
        // change the shared state. LinkedHashMap keeps insertion order; a key put twice keeps its
        // first position but takes the new value. setPassengerMap(null) makes the next call create
        // a fresh empty map.
        if (null == passengerMap) {
            passengerMap = new LinkedHashMap<String, Passenger>();
        }
        return passengerMap;
    }

    /**
     * @return 备选乘车人数据表
     */
    public LinkedHashMap<String, Passenger> getBackupPassengerMap() {
        // Same lazy rule as getPassengerMap: after setBackupPassengerMap(null) the next call
        // creates a fresh empty map.
        if (null == backupPassengerMap) {
            backupPassengerMap = new LinkedHashMap<String, Passenger>();
        }
        return backupPassengerMap;
    }

    /**
     * @return 取票号
     */
    public String getOrderNo() {
        return orderNo;
    }

    /**
     * @return 订单号
     */
    public String getSerialNo() {
        return serialNo;
    }

    /**
     * @return 支付信息
     */
    public String getPayInfo() {
        return payInfo;
    }

    /**
     * @return 支付接口请求Token
     */
    public String getPayToken() {
        return payToken;
    }

    /**
     * @return 支付宝支付账号
     */
    public String getPayAccount() {
        return payAccount;
    }

    /**
     * @return 支付宝支付表单
     */
    public PayForm getPayForm() {
        return payForm;
    }

    /**
     * @return 支付网关
     */
    public PayGateway getPayGateway() {
        return payGateway;
    }

    /**
     * @return Web业务对象
     */
    public WebBusiness getWebBusiness() {
        return webBusiness;
    }

    /**
     * @return 支付宝网关
     */
    public AlipayGateway getAlipayGateway() {
        return alipayGateway;
    }

    /**
     * @return 支付完成所需的参数
     */
    public QrPayLoopCheck getQrPayLoopCheck() {
        return qrPayLoopCheck;
    }

    /**
     * @return 保险信息
     */
    public Insurance getInsurance() {
        return insurance;
    }

    /**
     * @return 用户信息
     */
    public User getUser() {
        // The user is stored as JSON by saveUser and parsed into a new User object on every call,
        // so changes to the returned object are not kept unless passed back to saveUser. A missing
        // key and JSON that fails to parse both give null, with the parse error only printed.
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String userJson = sp.getString("user", null);
        User user = null;
        if (userJson != null) {
            try {
                user = JSON.parseObject(userJson, new TypeReference<User>() {
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return user;
    }

    /**
     * @return 用户手机号
     */
    public String getUserPhone() {
        User user = getUser();
        // Null when no user is stored or its JSON could not be parsed.
        return user != null ? user.getUser_phone() : null;
    }

    /**
     * @return 车票查询记录
     */
    public LRULinkedHashMap<String, QueryRecord> getQueryRecords() {
        // Never returns null: an absent "query_record" key or bad JSON both yield a new empty map.
        // Edits to the returned map live only in that copy until saveQueryRecords writes it back.
        SharedPreferences sp = context.getSharedPreferences("train_station", Context.MODE_PRIVATE);
        String recordJson = sp.getString("query_record", null);
        LRULinkedHashMap<String, QueryRecord> queryRecords = null;
        if (recordJson != null) {
            try {
                queryRecords = JSON.parseObject(recordJson, new TypeReference<LRULinkedHashMap<String, QueryRecord>>() {
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (queryRecords == null) {
            queryRecords = new LRULinkedHashMap<String, QueryRecord>();
        }
        return queryRecords;
    }

    /**
     * @return 是否显示保险价格
     */
    public boolean isShowInsurancePrice() {
        return showInsurancePrice;
    }

    /**
     * @return 订单费用明细
     */
    public PriceDetail getPriceDetail() {
        return priceDetail;
    }

    /**
     * @return 订单
     */
    public OrderDTOData getOrderDto() {
        return orderDto;
    }

    /**
     * @return 是否只看高铁动车
     */
    public boolean isHighSpeedOnly() {
        return highSpeedOnly;
    }

    /**
     * @return 发票收件人
     */
    public String getPostName() {
        return postName;
    }

    /**
     * @return 发票收件人电话
     */
    public String getPostPhone() {
        return postPhone;
    }

    /**
     * @return 发票邮寄邮编
     */
    public String getPostCode() {
        return postCode;
    }

    /**
     * @return 发票邮寄地址
     */
    public String getPostAddress() {
        return postAddress;
    }

    /**
     * @return 保险信息列表
     */
    public List<Insurance> getInsurances() {
        return insurances;
    }

    /**
     * @return 订单详情
     */
    public OrderDetail getOrderDetail() {
        return orderDetail;
    }

    /**
     * @return 取消原因
     */
    public List<String> getCancelReasons() {
        // Built once with six fixed reasons, then the same list object is returned, so anything a
        // caller adds or removes stays for the rest of the process.
        if (null == cancelReasons) {
            cancelReasons = new ArrayList<String>();
            cancelReasons.add("现在不走了");
            cancelReasons.add("改变行程");
            cancelReasons.add("个人信息填错");
            cancelReasons.add("选错日期");
            cancelReasons.add("选错车次");
            cancelReasons.add("其他");
        }
        return cancelReasons;
    }

    /**
     * @return 推荐信息
     */
    public List<Recommend> getRecommends() {
        return recommends;
    }

    /**
     * @return 公告消息
     */
    public Bulletin getBulletin() {
        return bulletin;
    }

    /**
     * @return 公告列表
     */
    public List<Bulletin> getBulletins() {
        return bulletins;
    }

    /**
     * @return 所有订单
     */
    public List<OrderDTOData> getOrderDtoList() {
        return orderDtoList;
    }

    /**
     * @return 所有预定订单
     */
    public List<OrderDTOData> getMyOrderDtos() {
        return myOrderDtos;
    }

    /**
     * @return 所有改签订单
     */
    public List<OrderDTOData> getHistoryOrderDtos() {
        return historyOrderDtos;
    }

    /**
     * @return 上下文对象
     */
    public Context getContext() {
        return context;
    }

    /**
     * 设置订单类型
     *
     * @param orderType 订单类型
     */
    public void setOrderType(int orderType) {
        // commit writes synchronously and its boolean result is ignored; getOrderType reads this
        // key back with 0 as the default.
        SharedPreferences sp = context.getSharedPreferences("order", Context.MODE_PRIVATE);
        sp.edit().putInt("orderType", orderType).commit();
    }

    /**
     * 设置乘车日期
     *
     * @param year       年
     * @param month      月
     * @param dayOfMonth 日
     */
    public void setDate(int year, int month, int dayOfMonth) {
        // Ensures the calendar exists before the set below. The month is Calendar's zero-based
        // month (0 is January), and the time-of-day fields keep what the calendar already had. The
        // default lenient Calendar rolls out-of-range values over, so day 32 of month 0 becomes
        // day 1 of month 1.
        initCalendar();
        calendar.set(year, month, dayOfMonth);
    }

    /**
     * 设置上下文对象
     *
     * @param context 待设置上下文对象
     */
    public void init(Context context) {
        // The singleton keeps this reference for the rest of the process, and every preference- or
        // resource-backed method goes through it; a later call replaces it.
        this.context = context;
    }

    /**
     * 设置乘车人
     *
     * @param passenger 待设置乘车人对象
     */
    public void setPassenger(Passenger passenger) {
        this.passenger = passenger;
    }

    /**
     * 设置上车站
     *
     * @param startStation 上车站
     */
    public void saveStartStation(TrainStation startStation) {
        // Stored as fastjson JSON under "train_start_station" in the "train_station" file;
        // getStartStation parses it back as a TrainStation.
        context.getSharedPreferences("train_station", Context.MODE_PRIVATE).edit()
                .putString("train_start_station", JSON.toJSONString(startStation))
                .commit();
    }

    /**
     * 设置支付宝网关
     *
     * @param alipayGateway 支付宝网关
     */
    public void setAlipayGateway(AlipayGateway alipayGateway) {
        this.alipayGateway = alipayGateway;
    }

    /**
     * 设置公告信息
     *
     * @param bulletin 公告信息
     */
    public void setBulletin(Bulletin bulletin) {
        this.bulletin = bulletin;
    }

    /**
     * @param insurance 待设置保险信息
     */
    public void setInsurance(Insurance insurance) {
        this.insurance = insurance;
    }

    /**
     * 设置订单
     *
     * @param orderDto 待设置订单
     */
    public void setOrderDto(OrderDTOData orderDto) {
        this.orderDto = orderDto;
    }

    /**
     * 设置订单详情
     *
     * @param orderDetail 待设置订单详情
     */
    public void setOrderDetail(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    /**
     * 设置支付表单
     *
     * @param payForm 支付表单
     */
    public void setPayForm(PayForm payForm) {
        this.payForm = payForm;
    }

    /**
     * 设置支付网关
     *
     * @param payGateway 支付网关
     */
    public void setPayGateway(PayGateway payGateway) {
        this.payGateway = payGateway;
    }

    /**
     * 设置费用明细
     *
     * @param priceDetail 费用明细
     */
    public void setPriceDetail(PriceDetail priceDetail) {
        this.priceDetail = priceDetail;
    }

    /**
     * 设置支付完成所需参数
     *
     * @param qrPayLoopCheck 支付完成所需参数
     */
    public void setQrPayLoopCheck(QrPayLoopCheck qrPayLoopCheck) {
        this.qrPayLoopCheck = qrPayLoopCheck;
    }

    /**
     * 设置车次
     *
     * @param trainItem 待设置车次信息
     */
    public void setTrainItem(TrainItem trainItem) {
        this.trainItem = trainItem;
    }

    /**
     * 设置车次座位
     *
     * @param trainSeat 待设置车次座位
     */
    public void setTrainSeat(TrainSeat trainSeat) {
        this.trainSeat = trainSeat;
    }

    /**
     * 设置用户信息
     *
     * @param user 待设置用户信息
     */
    public void saveUser(User user) {
        // A null user stores a null string, which SharedPreferences treats as removing the key, so
        // getUser then returns null.
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String userJson = null;
        if (user != null) {
            userJson = JSON.toJSONString(user);
        }
        sp.edit().putString("user", userJson).commit();
    }

    /**
     * 设置Web业务对象
     *
     * @param webBusiness 待设置Web业务对象
     */
    public void setWebBusiness(WebBusiness webBusiness) {
        this.webBusiness = webBusiness;
    }

    /**
     * 保存查询记录
     *
     * @param queryRecords 待保存查询记录
     */
    public void saveQueryRecords(LRULinkedHashMap<String, QueryRecord> queryRecords) {
        // As with saveUser, passing null removes "query_record", after which getQueryRecords
        // returns an empty map.
        SharedPreferences sp = context.getSharedPreferences("train_station", Context.MODE_PRIVATE);
        String recordJson = null;
        if (queryRecords != null) {
            recordJson = JSON.toJSONString(queryRecords);
        }
        sp.edit().putString("query_record", recordJson).commit();
    }

    /**
     * 保存Baidu推送通道Id
     *
     * @param baiduChannelId 待保存的Baidu推送通道Id
     */
    public void saveBaiduChannelId(String baiduChannelId) {
        // Read back by getBaiduChannelId from the same "baidu_sdk" file.
        SharedPreferences sp = context.getSharedPreferences("baidu_sdk", Context.MODE_PRIVATE);
        sp.edit().putString("baidu_channel_id", baiduChannelId).commit();
    }

    /**
     * 设置乘车人数据表
     *
     * @param passengerMap 待设置的乘车人数据表
     */
    public void setPassengerMap(LinkedHashMap<String, Passenger> passengerMap) {
        this.passengerMap = passengerMap;
    }

    /**
     * 设置所有车次数据
     *
     * @param trainItems 是所有车次数据
     */
    public void setTrainItems(List<TrainItem> trainItems) {
        this.trainItems = trainItems;
    }

    /**
     * 设置上车状态
     *
     * @param isStartTrainStation 是否适用上车状态
     */
    public void setStartTrainStation(boolean isStartTrainStation) {
        // This flag decides which slot saveSelectedStation writes to; both it and
        // isStartTrainStation treat a flag that was never set as true, meaning the start station.
        context.getSharedPreferences("train_station", Context.MODE_PRIVATE).edit()
                .putBoolean("isStartTrainStation", isStartTrainStation).commit();
    }

    /**
     * @return 乘车人
     */
    public Passenger getPassenger() {
        return passenger;
    }

    /**
     * @return 设备信息列表
     */
    public List<String> getDeviceInfoList() {
        List<String> list = new ArrayList<String>();
        // Callers that read by index get the device id at 0 and the channel at 1.
        list.add(getDeviceId());
        list.add(getChannel());
        return list;
    }

    /**
     * @return 订单类型
     */
    public int getOrderType() {
        SharedPreferences sp = context.getSharedPreferences("order", Context.MODE_PRIVATE);
        // 0 when setOrderType has never been called.
        return sp.getInt("orderType", 0);
    }

    /**
     * @return 车次信息
     */
    public TrainItem getTrainItem() {
        return trainItem;
    }

    /**
     * 设置下车站
     *
     * @param endStation 下车站
     */
    public void saveEndStation(TrainStation endStation) {
        // Stored under "train_end_station"; read back by getEndStation, which buildCookieString
        // also uses.
        context.getSharedPreferences("train_station", Context.MODE_PRIVATE).edit()
                .putString("train_end_station", JSON.toJSONString(endStation)).commit();
    }

    /**
     * 保存用户密码: kept in memory only, not in the preferences file; one that an earlier version
     * saved there is removed.
     *
     * @param userPassword 用户密码
     */
    public void saveUserPassword(String userPassword) {
        // The password lives only in this field, so getUserPassword returns null after a process
        // restart until this is called again.
        this.userPassword = userPassword;
        // Each call also deletes any "user_password" key from the "user" file, so no copy of the
        // password stays in preferences.
        context.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .remove("user_password").commit();
    }

    /**
     * 设置备选乘车人
     *
     * @param backupPassengerMap 待设置的备选乘车人
     */
    public void setBackupPassengerMap(LinkedHashMap<String, Passenger> backupPassengerMap) {
        this.backupPassengerMap = backupPassengerMap;
    }

    /**
     * 设置乘车人
     *
     * @param passengers 待设置的乘车人
     */
    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    /**
     * 设置只看高铁动车
     *
     * @param highSpeedOnly 是否只看高铁动车
     */
    public void setHighSpeedOnly(boolean highSpeedOnly) {
        this.highSpeedOnly = highSpeedOnly;
    }

    /**
     * @return 上车站
     */
    public TrainStation getStartStation() {
        // Parsed afresh on every call; null when no start station was saved or its JSON fails to
        // parse, in which case buildCookieString uses its fallback pair.
        SharedPreferences sp = context.getSharedPreferences("train_station", Context.MODE_PRIVATE);
        String startStationJson = sp.getString("train_start_station", null);
        TrainStation startStation = null;
        if (startStationJson != null) {
            try {
                startStation = JSON.parseObject(startStationJson, new TypeReference<TrainStation>() {
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return startStation;
    }

    /**
     * 保存选中的站名
     *
     * @param selectedStation 选中站
     */
    public void saveSelectedStation(TrainStation selectedStation) {
        SharedPreferences sp = context.getSharedPreferences("train_station", Context.MODE_PRIVATE);
        // Callers set the flag with setStartTrainStation first; if it was never set, the pick goes
        // to the start station.
        if (sp.getBoolean("isStartTrainStation", true)) {
            saveStartStation(selectedStation);
        } else {
            saveEndStation(selectedStation);
        }
    }

    /**
     * 保存用户名
     *
     * @param userName 待保存用户名
     */
    public void saveUserName(String userName) {
        // Read back by getUserName; unlike the password, the user name survives restarts.
        context.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("user_name", userName).commit();
    }

    /**
     * 设置备选乘车人
     *
     * @param selectedPassengers 待设置的备选乘车人
     */
    public void setSelectedPassengers(List<Passenger> selectedPassengers) {
        this.selectedPassengers = selectedPassengers;
    }

    /**
     * 设置初始的车站信息状态
     *
     * @param isInitTrainStation 初始的车站信息状态
     */
    public void setInitTrainStation(boolean isInitTrainStation) {
        context.getSharedPreferences("init", Context.MODE_PRIVATE).edit()
                .putBoolean("init_train_station", isInitTrainStation).commit();
    }

    /**
     * @return 临时保存的手机号
     */
    public String getTempMobile() {
        // Null when "temp_mobile" is absent from the "user" file.
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        return sp.getString("temp_mobile", null);
    }

    /**
     * 保存随机数
     *
     * @param randCode 待保存的随机数
     */
    public void saveRandCode(String randCode) {
        context.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("rand_code", randCode).commit();
    }

    /**
     * 设置所有订单
     *
     * @param orderDtoList 所有订单
     */
    public void setOrderDtoList(List<OrderDTOData> orderDtoList) {
        // A null argument is replaced by an empty list, so after any call the getter returns a
        // non-null list; before the first call it still returns null. setMyOrderDtos and
        // setHistoryOrderDtos follow the same rule.
        this.orderDtoList = null == orderDtoList ? new ArrayList<OrderDTOData>() : orderDtoList;
    }

    /**
     * 设置登录状态
     *
     * @param login 是否登录
     */
    public void setLoggedIn(boolean login) {
        // Stored in its own "config" file, apart from the "user" file that holds the user data.
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("login", login).commit();
    }

    /**
     * @return Baidu推送通道Id
     */
    public String getBaiduChannelId() {
        // Null until saveBaiduChannelId has stored "baidu_channel_id".
        SharedPreferences sp = context.getSharedPreferences("baidu_sdk", Context.MODE_PRIVATE);
        return sp.getString("baidu_channel_id", null);
    }

    /**
     * 保存联系电话
     *
     * @param contactPhone 待保存的联系电话
     */
    public void saveContactPhone(String contactPhone) {
        // Kept across restarts in the "order" file and read back by getContactPhone.
        context.getSharedPreferences("order", Context.MODE_PRIVATE).edit()
                .putString("contact_phone", contactPhone).commit();
    }

    /**
     * 设置所有预定订单
     *
     * @param myOrderDtos 所有预定订单
     */
    public void setMyOrderDtos(List<OrderDTOData> myOrderDtos) {
        this.myOrderDtos = null == myOrderDtos ? new ArrayList<OrderDTOData>() : myOrderDtos;
    }

    /**
     * 设置是否显示保险价格
     *
     * @param showInsurancePrice 是否显示保险价格
     */
    public void setShowInsurancePrice(boolean showInsurancePrice) {
        this.showInsurancePrice = showInsurancePrice;
    }

    /**
     * @return 用户名
     */
    public String getUserName() {
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        return sp.getString("user_name", null);
    }

    /**
     * @return 用户密码
     */
    public String getUserPassword() {
        return userPassword;
    }

    /**
     * @return 随机数
     */
    public String getRandCode() {
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Null until saveRandCode has stored "rand_code".
        return sp.getString("rand_code", null);
    }

    /**
     * 保存Baidu推送消息的自定义内容
     *
     * @param baiduPushContent 推送消息的自定义内容
     */
    public void saveBaiduPushContent(String baiduPushContent) {
        context.getSharedPreferences("push", Context.MODE_PRIVATE).edit()
                .putString("baidu_push", baiduPushContent).commit();
    }

    /**
     * 设置所有改签订单
     *
     * @param historyOrderDtos 所有改签订单
     */
    public void setHistoryOrderDtos(List<OrderDTOData> historyOrderDtos) {
        this.historyOrderDtos = null == historyOrderDtos ? new ArrayList<OrderDTOData>() : historyOrderDtos;
    }

    /**
     * @return 下车站
     */
    public TrainStation getEndStation() {
        // Mirrors getStartStation for the "train_end_station" key; a parse failure leaves
        // endStation null and only prints the error.
        SharedPreferences sp = context.getSharedPreferences("train_station", Context.MODE_PRIVATE);
        String endStationJson = sp.getString("train_end_station", null);
        TrainStation endStation = null;
        if (endStationJson != null) {
            try {
                endStation = JSON.parseObject(endStationJson, new TypeReference<TrainStation>() {
                });
            } catch (Exception e) {
                endStation = null;
                e.printStackTrace();
            }
        }
        return endStation;
    }

    /**
     * 设置订单提交Token
     *
     * @param submitToken 待设置的订单提交Token
     */
    public void setSubmitToken(String submitToken) {
        this.submitToken = submitToken;
    }

    /**
     * 设置保险信息列表
     *
     * @param insurances 保险信息列表
     */
    public void setInsurances(List<Insurance> insurances) {
        this.insurances = insurances;
    }

    /**
     * 设置推荐信息
     *
     * @param recommends 推荐信息
     */
    public void setRecommends(List<Recommend> recommends) {
        this.recommends = recommends;
    }

    /**
     * 设置订单编号
     *
     * @param orderNo 待设置订单编号
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * @return 车站状态
     */
    public boolean isStartTrainStation() {
        SharedPreferences sp = context.getSharedPreferences("train_station", Context.MODE_PRIVATE);
        // Defaults to true, the same default saveSelectedStation uses.
        return sp.getBoolean("isStartTrainStation", true);
    }

    /**
     * 交换车站数据
     */
    public void swapStations() {
        // The start station must be read into a local before the first save, since
        // saveStartStation overwrites it; with start A and end B the result is start B and end A.
        TrainStation startStation = getStartStation();
        saveStartStation(getEndStation());
        saveEndStation(startStation);
    }

    /**
     * 设置订单号
     *
     * @param serialNo 待设置的订单号
     */
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    /**
     * 设置公告列表
     *
     * @param bulletins 公告列表
     */
    public void setBulletins(List<Bulletin> bulletins) {
        this.bulletins = bulletins;
    }

    /**
     * @return 公共数据日历对象
     */
    public Calendar getCalendar() {
        // Returns the live shared Calendar, not a copy, so changes a caller makes to it move the
        // travel date for every other method.
        initCalendar();
        return calendar;
    }

    /**
     * 设置支付信息
     *
     * @param payInfo 支付信息
     */
    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    /**
     * 计算后一天日期
     */
    public void moveToNextDay() {
        initCalendar();
        // Rolls across month and year ends. No bound is checked here, so repeated calls to either
        // day-moving method can put the date before today, which getDayOffset then reports as
        // negative.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
    }

    /**
     * 设置支付接口请求Token
     *
     * @param payToken 待设置的支付接口请求Token
     */
    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    /**
     * 计算前一天日期
     */
    public void moveToPreviousDay() {
        initCalendar();
        // Moving back from the default of tomorrow gives today (offset 0), and one more step gives
        // yesterday (offset -1).
        calendar.add(Calendar.DAY_OF_MONTH, -1);
    }

    /**
     * 设置支付宝账号
     *
     * @param payAccount 支付宝账号
     */
    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    /**
     * @return 乘车年份
     */
    public int getYear() {
        initCalendar();
        // Year of the travel date, not of today.
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 设置发票收件人
     *
     * @param postName 发票收件人
     */
    public void setPostName(String postName) {
        this.postName = postName;
    }

    /**
     * @return 日期对象的星期索引
     */
    public int getWeekDay() {
        initCalendar();
        // Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday; getDateLabel passes it to
        // CommonUtils.getWeekDayName.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 设置发票收件人电话
     *
     * @param postPhone 发票收件人电话
     */
    public void setPostPhone(String postPhone) {
        this.postPhone = postPhone;
    }

    /**
     * @return 今天的日期
     */
    public String getToday() {
        // Built from a fresh Calendar on each call, so it tracks the real date even when the
        // shared travel date has been moved.
        return CommonUtils.formatDate(Calendar.getInstance(), "yyyy-MM-dd");
    }

    /**
     * 设置发票邮寄邮编
     *
     * @param postCode 发票邮寄邮编
     */
    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    /**
     * @return 乘车日期
     */
    public String getFormattedDate() {
        initCalendar();
        // Same yyyy-MM-dd pattern as getToday, but of the travel date; buildCookieString sends
        // this as _jc_save_fromDate.
        return CommonUtils.formatDate(calendar, "yyyy-MM-dd");
    }

    /**
     * 设置发票邮寄地址
     *
     * @param postAddress 发票邮寄地址
     */
    public void setPostAddress(String postAddress) {
        this.postAddress = postAddress;
    }

    /**
     * @return 乘车日期的中文格式
     */
    public String getChineseDate() {
        initCalendar();
        // Month and day only, with Chinese characters after each; the year is left out.
        return CommonUtils.formatDate(calendar, "MM月dd日");
    }

    /**
     * @return 日期标签
     */
    public String getDateLabel() {
        initCalendar();
        // Offsets 0, 1 and 2 replace the weekday name with the words for today, tomorrow and the
        // day after. Any other value, including -1 for a past date or a failed parse, keeps the
        // weekday name; an offset of 5 gives the MM-dd date followed by that day's weekday name.
        int offset = getDayOffset();
        String label = CommonUtils.getWeekDayName(getWeekDay());
        if (offset == 0) {
            label = "今天";
        } else if (offset == 1) {
            label = "明天";
        } else if (offset == 2) {
            label = "后天";
        }
        return CommonUtils.formatDate(calendar, "MM-dd") + " " + label;
    }

    /**
     * @return 当前日期偏移量
     */
    public int getDayOffset() {
        // Both dates are formatted in the default time zone, so the offset counts calendar days as
        // the device sees them.
        String startDate = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        String endDate = new SimpleDateFormat("yyyy-MM-dd").format(getCalendar().getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // -1 is left here when parsing throws; a travel date one day in the past also gives -1.
        int resultDay = -1;
        try {
            Date startDay = format.parse(startDate);
            Date endDay = format.parse(endDate);
            // Both dates are reformatted to "yyyy-MM-dd" and parsed back, so the time of day is
            // dropped and only whole days count. For example, a travel date of tomorrow gives
            // 86,400,000 ms / (1000 * 60 * 60 * 24) = 1; rounded, so that a day of 23 or 25 hours
            // (daylight saving) still counts as one.
            resultDay = (int) Math.round((endDay.getTime() - startDay.getTime()) / (1000.0 * 60 * 60 * 24));
        } catch (Exception e) {
        }
        return resultDay;
    }

}
