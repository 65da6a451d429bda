/*
 * Collects the integer request codes the network layer uses, grouped by feature under the javadoc
 * headings, and adds one abstract decode(String) method on top of the contract inherited from
 * UrlFactory.ParameterEncoder. Every field sits in an interface, so it is implicitly public,
 * static and final. Each is a compile-time constant that the compiler copies into any class
 * reading it, so changing a value means rebuilding those callers as well. Values are not unique
 * across the interface and are not declared in numeric order, so a lookup by value cannot assume
 * one name per number.
 */
package com.solbevia.yuezu.network;

/**
 * An implementing class must supply decode plus whatever UrlFactory.ParameterEncoder declares.
 * Implementing it also makes every code below usable by its simple name.
 */
public interface Coder extends UrlFactory.ParameterEncoder {
	/**
	 * @category 酒吧模块
	 */
	static final int BARLIVELIST = 100;//获取直播酒吧列表
	/**
	 * The first block uses three-digit codes, unlike the 1000-and-up codes in most blocks, so no
	 * numeric range marks a feature. Grouping comes only from position and the javadoc headings.
	 */
	static final int SCENELIVELIST = 101;//场景直播推荐
	static final int ANCHORLIVELIST = 102;//获取主播直播间列表
	static final int PLACELIVELIST = 103;//场景列表;
	/**
	 * @category 登陆注册模块
	 */
	static final int LOGIN = 1038;//登陆
	/**
	 * Shares the value 1130 with USERCORE further down. A switch cannot hold case labels for both,
	 * since duplicate case labels do not compile. An equality test on the received int cannot tell
	 * them apart either.
	 */
	static final int THIRDLOGIN = 1130;//第三方登陆
	/**
	 * Equal to USERCORERECEIVE (1131), so the same switch and comparison limits apply as for the
	 * pair above.
	 */
	static final int CHECKTHIRDLOGIN = 1131;//验证第三方登陆
	static final int SENDSMSFORTREGIST = 1039;//获取短信验证码(注册)
	static final int SMSSENDFORGETSEND = 1040;
	static final int REGIST = 1041;//注册
	static final int SENDSMSFORFORGETPASSWORD = 1042;//获取短信验证码(忘记密码)
	static final int RESETPASSWORD = 1043;//找回密码
	
	/**
	 * @category 用户模块
	 */
	static final int USERDATA = 1044;//查询用户数据
	static final int FOLLOW = 1045;//关注用户
	static final int USERMYFOLLOW = 1046;//我的关注
	static final int USERMYFLOUR = 1047;//我的粉丝
	static final int USERNEARBY = 1048;//附近的用户
	static final int USERMYLOOK = 1049;//谁看过我
	static final int USERMYCHUM = 1050;//同城用户列表
	static final int NEARBYSEARCH = 1051;//获取附近查找设置
	static final int NEARBYSETTING = 1052;//设置附近查找
	static final int NEARBYCLEAN = 1053;//重置附近查找设置
	static final int DYNAMICDOSAVE = 1055;//增加看过我的
	static final int DYNAMICMY = 1056;//我的动态
	static final int DYNAMICCOMMENT = 1057;//动态评论
	static final int DYNAMICGREAT = 1058;//参与或取消 动态点赞
	static final int DYNAMICSHARES = 1059;//动态转发
	static final int DYNAMICDETAIL = 1060;//获取动态详情
	static final int DYNAMIGROUPCHECK = 1061;//验证是否已加群
	static final int DYNAMIGROUPUPDATE = 1062;//记录加群状态
	static final int DYNAMICCOMMENTDEL = 1063;//删除评论
	static final int PLACEACTIVITYLIST = 1064;//活动列表
	static final int PLACEACTIVITYCOMMENT = 1065;//活动 参与、取消评论
	static final int PLACEACTIVITYGREAT = 1066;//参与、取消点赞
	static final int PLACEACTIVITYSHARES = 1067;//参与、取消分享
	static final int PLACEACTIVITYDETAIL = 1068;///查询某一活动内容
	static final int DYNAMICAPPLY = 1069;//申请动态列表
	static final int DYNAMICINVITE = 1070;//发出邀请动态列表
	static final int DYNAMICMANAGEAPPLY = 1071;//场所管理动态--动态申请列表
	static final int DYNAMICDEALTAPPLY = 1072;//处理动态邀请
	static final int DYNAMICMYJOIN = 1073;//获取我参与的活动
	/**
	 * A distinct value from LOGIN (1074 against 1038), so callers have to choose one of the two
	 * explicitly.
	 */
	static final int LOGIN1 = 1074;//登陆
	static final int LOGOUT = 1075;//退出登陆
	static final int USERUSERDATA = 1076;//群主自己提取自己信息
	static final int USERFOLLOW = 1077;
	static final int DYNAMICCANCELGREAT = 1078;
	static final int PLACEACTIVITYCANCELGREAT = 1079;
	static final int USERCHANGENICK = 1080;//用户修改昵称
	static final int USERCHANGEAVATOR = 1081;//修改头像门面
	static final int CHANGEWALL = 1082;//修改头像墙
	static final int DYNAMICMYINVITE = 1083;//我发出的邀请
	static final int DYNAMICMYINVITEDEAL = 1084;//处理邀请
	static final int DYNAMICCOMMENTLIST = 1085;//消息动态评论
	static final int CHANGESIGN = 1086;//修改签名
	static final int CHANGEAGE = 1087;//修改星座
	
	/**
	 * @category 消息&推送模块
	 */
	static final int USERMSGLIST = 1088;//消息列表
	/**
	 * The messaging heading above does not start a new range. The values continue the unbroken run
	 * that began at 1044 (1087, 1088, 1089).
	 */
	static final int CHANGEWORK = 1089;//修改工作
	static final int CHANGEEMOTION = 1090;//修改感情状态
	static final int CHANGECOUNTY = 1091;//修改地址
	static final int CHANGEPWD = 1092;//修改密码
	static final int CHANGEIDENTITY = 1093;//修改身份证号
	static final int FORGETPWD= 1094;//忘记密码
	static final int USERCANCELFOLLOW = 1095;//取消关注
	static final int USERMSG = 1096;//发送消息
	static final int USERMSGDEL = 1097;//删除通知
	static final int ADRESS = 1098;
	static final int USEROTHERFOLLOW = 1099;//查看别人的关注
	static final int USEROTHERFLOUR = 1100;//查看别人的粉丝
	static final int USEROTHERLOOK = 1101;//查看别人的谁看过我
	static final int DYNAMICDEL = 1102;//删除动态
	static final int DYNAMICUNLAY = 1103;//屏蔽动态
	static final int DYNAMICINVITENEARBY = 1104;//附近的邀约
	static final int DYNAMICLOG = 1105;//完善我的动态地址
	static final int DYNAMICEXIT = 1106;//撤销场所邀请
	static final int RYUNUSERINFO = 1107;////获取用户信息，（用于会话列表展示）
	static final int USERTAGLIST = 1108;////获取用户标签，（用于会话列表展示）
	static final int USERTAGUPDATA = 1109;//	用户建立和自己的帖子关联关系
	/**
	 * The run jumps here from 1109 to 1116, so no code between those values is declared in this
	 * interface. This name and GREATLIST both hold 1116.
	 */
	static final int DYNAMICASSISTOHTER = 1116;//	求助朋友参加
	/**
	 * Same value as the line above, so a receiver sees the identical int whichever name the caller
	 * used.
	 */
	static final int GREATLIST = 1116;
	static final int DYNAMICISSUEOHTER = 1117;//	发表别人动态
	static final int PLACEWINELIST = 1118;//	分红酒、
	static final int PLACESUBMI = 1119;//	提交分红酒数量
	static final int PLACELOCATEDETAIL = 1121;//	提交有效预约详情
	static final int PLACEINTERACTBAGSLIST = 1122;//	提交领取红包列表
	static final int PLACEINTERACTBAGSRECEIVE = 1123;
	static final int PLACEINTERACTBAGSINFO = 1124;
	static final int PLACEINTERACTBAGSMY = 1125;
	static final int PLACEINTERACTBETLIST = 1126;
	static final int PLACEINTERACTBETRECORD = 1127;
	static final int PLACEINTERACTBETMY = 1128;
	static final int PLACEINTERACTBETINFO = 1129;
	 
	/**
	 * @category 礼物模块
	 */
	static final int GIFTLIST = 1019;//礼物列表
	static final int GIFTMYLIST = 1020;//我的礼物列表
	static final int GIFTOTHERLIST = 1021;//他人礼物列表
	static final int GIVEGIFT = 1022;//送礼物
	static final int GIFTWISH = 1023;//礼物心愿
	static final int GIFTRECORD = 1024;//直播间礼物记录
	static final int GIFTREALIZE = 1025;//实现心愿/取消心愿
	static final int GIFTDEL = 1026;//礼物删除
	/**
	 * Eight-digit codes like this sit beside four-digit ones in several blocks. They stay far
	 * below Integer.MAX_VALUE (2147483647), so an int holds them without overflow.
	 */
	static final int GIFTMYEXCHANGE = 10007009;
	static final int GIFTMYEXCHANGEBUBBLE = 10007010;
	static final int REALIZEMY = 1146;
	static final int REALIZEOTHER = 1147;
	
	/**
	 * @category 地点模块
	 */
	
	static final int PLACE = 1000;//场所列表
	static final int PLACEADVISTER = 1001;
	/**
	 * The place codes here are not in value order: 1016 to 1018 come before 1003, and 1034 follows
	 * 1015 after a gap.
	 */
	static final int PLACESIGN = 1016;//场所签到
	static final int PLACESIGNCHECK = 1017;//场所签到验证
	static final int PLACESIGNLIST = 1018;//场所签到列表
	static final int PLACELADIES = 1003;//	本场女士
	static final int PLACESEATS = 1005;//	酒吧卡座
	static final int PLACECHOOSE = 1006;//	还没选择好
	static final int PLACEMFFOLLOW = 1007;
	static final int PLACEFOLLOW = 1008;//	关注此场
	static final int PLACECANCELFOLLOW = 1009;//	取消关注
	static final int PLACECOUPONS= 1010;//	点击进入优惠券列表
	static final int PLACEMYCOUPONS = 1011;
	static final int PLACECOUPONSRECEIVE = 1012;
	static final int PLACEVIPCARD = 1013;
	static final int PLACEVIPCARDRULE = 1014;
	static final int PLACEAPPLIVIPCARD = 1015;
	
	static final int PLACEBUSINESSTYPE = 1034;//	场所经营业务类型
	/**
	 * PLACELOCATEEXIT and PLACEBEAUTYDATA both equal 1140, so nothing keyed by value can
	 * distinguish them.
	 */
	static final int PLACELOCATEEXIT = 1140;//撤销该场所预约	
	static final int PLACEBEAUTYDATA = 1140;
	static final int PLACELOCATEDEL = 1141;
	static final int PLACEINTERACT = 1163;
	
	
	
	
	/**
	 * 会员卡模块
	 */
	static final int USERCARDORDER = 10016004;
	static final int LOCATEAPPORDER  = 10016006;
	/**
	 * This block mixes the 10009, 10013, 10014 and 10016 eight-digit prefixes with the four-digit
	 * 1148. A single heading can therefore cover codes from several ranges.
	 */
	static final int LOCATEUSERCARD= 10009007;
	static final int PLACEUSERCARDLOG = 10009008;
	static final int USERCARDRECHARORDER = 10016005;
	static final int HELPQUESTION = 1148;
	static final int PwdPLACEUSERCARDCHANGEPWD  = 10013003;
	static final int PwdPLACEUSERCARDFORGETPWD = 10013004;
	static final int HELPENUMLIBRARY = 10014003;
	static final int HELPSLIDESHOW = 10014004;
	static final int ExtnUSERGOODSLIBRARYEXTN = 10013005;
	
	
	
	/**
	 * 用户中心模块
	 */
	static final int USERCORE = 1130;
	/**
	 * The run that starts at USERCORE reuses 1130 and 1131, which THIRDLOGIN and CHECKTHIRDLOGIN
	 * already hold. It then continues to 1139 without further overlap.
	 */
	static final int USERCORERECEIVE = 1131;
	static final int USERCOREBUBBLE = 1132;
	static final int USERCOREBUBBLELOG = 1133;
	static final int USERCORERECHARGEBUBBLE = 1134;
	static final int USERCOREBUBBLEPACKAGES = 1135;
	static final int USERCOREMONEY = 1136;
	static final int USERCOREMONEYLOG = 1137;
	static final int USERCOREEXP = 1138;
	static final int USERCOREBEAN = 1139;
	/**
	 * The user-centre run skips 1140 and 1141, which PLACELOCATEEXIT, PLACEBEAUTYDATA and
	 * PLACELOCATEDEL already use, and resumes at 1142.
	 */
	static final int USERCORETICKET = 1142;
	static final int USERPACKAGEEXCHANGE = 1143;
	static final int USERCOREEXCHANGEBUBBLE = 1144;
	static final int USERCOREMYTICKET = 1145;
	
	
	
	/**
	 * @category 首页-地点模块
	 */
	
	
	
	static final int PLACESEARCH = 10101005;//场所搜索
	/**
	 * The 10101 codes in this block are declared in descending order (…005, …004, …003). Two
	 * four-digit codes follow them, so the block is ordered neither by value nor by range.
	 */
	static final int PLACEHEAT = 10101004;//热门推荐
	static final int PLACENEWEST = 10101003;//查询场所数据列表最新
	static final int PLACEPOPADVISTER = 1002;//场所列表 最热 酒吧顾问
	static final int PLACEPOPLADIES = 1004;//场所列表 最热 本场女士
	
	
	
	/**
	 * @category 城市、动态及活动类型模块
	 */
	static final int PLACECITY = 10101002;//获取场所所在城市列表
	static final int DYNAMICLOOKTYPE = 1029;
	static final int DYNAMICPAYAGREEMENT = 1030;
	static final int DYNAMICTYPE = 1031;//获取主题动态类型
	static final int DYNAMICWINEAGREEMENT = 1032;
	static final int PLACEACTIVITYTYPE=1033;//查询活动类型列表
	static final int PLACEACTIVITYZONE=10102002;//查询活动专区列表
	static final int PLACEACTIVITYCHOICE=10102001;//查询活动精选列表
	static final int DYNAMICINVITEMY=10004017;//我的约(不区分男女)
	static final int DYNAMICCHUM=10004002;//通过发出邀约活动id获取他(她)人数据
	static final int DYNAMICLIST=10004001;//查询我的动态列表
	static final int USERBINDING=1149;
	static final int DYNAMICNOTICE=10004018;//我的约--动态通知列表
	static final int RECHARGEORDER=10016001;//充值-生成订单
	static final int USERCHARACTERTYPE=10015001;//我的个性设置
	static final int USERTIME=10001004;//用户个人信息性别、(完美身材)整合查询接口
	
	static final int CHATCHECKGREET = 1156;//判断你是否有过直播记录用于判断招呼按钮是否显示
	static final int CHATGREET = 1181;
	
	/**
	 * @category 优惠券、血型及微信模块
	 */
	static final int PLACEVOUCHERTYPE=1035;//查询场所优惠券免费取、优惠券列表(区分专用码与活动码
	static final int USERBLOODTYPE=1036;//血型
	static final int WXUSERINFO=10099998;//获取微信用户信息(openid,)
	/**
	 * WXUSERINFO and WXACCESSTOKEN take the two values just below 10100000. Like every other field
	 * here they are plain ints and carry no WeChat data themselves.
	 */
	static final int WXACCESSTOKEN=10099999;//获取微信access_token
	static final int SHAREDYNAMIC=10004047;//通过动态分享链接查看动态
	static final int DYNAMICINVITELIST=10004046;//我的活动---通知列表与动态列表合成一个列表
	
	/**
	 * 自助订单
	 */
	static final int ZIZHUCOUPONS=10011001;//查询自助订单台位类型信息
	static final int ZIZHUSUBMIT=10011002;//提交自助订单
	static final int ZIZHULIST=10011003;//查询自助订单商品列表
	static final int ZIZHUPAY=10011004;//自助订单支付
	static final int ZIZHUPREORDER=10011005;//自助订单预定
	static final int ZIZHUZEROPAY=10011006;//自助订单零元支付
	
	/**
	 * Follows ZIZHUZEROPAY directly (10011006 to 10011007) despite the blank line. The
	 * self-service order codes therefore form one unbroken run of seven, 10011001 to 10011007.
	 */
	static final int ZIZHUEXIT=10011007;//自助订单退出
	
	/**
	 * @category 场所预约模块
	 */
	static final int PLACELOCATEHAS=1157;//	判断场所预约订单是否存在
	static final int PLACELOCATEHISTORY=1158;//	签到后查看到店时间
	static final int PLACELOCATEUNPAID=1159;//	签到后查看未消费订单信息
	
	
	static final int PLACELOCATEINTO = 1160;//预约到某场所
	static final int PLACELOCATEOPENROOMS = 1161;//预约房间列表
	/**
	 * PLACECARDRECHARGE and PLACELOCATEPAYCALL both equal 1162, so they collide in any switch or
	 * map keyed by code.
	 */
	static final int PLACECARDRECHARGE = 1162;//会员卡充值
	static final int PLACELOCATEPAYCALL = 1162;//预约页面加钟服务
	
	/**
	 * @category 优惠券及订台模块
	 */
	static final int PLACECOUPONSLIST = 10005010;	//优惠券列表 
	static final int PLACEFILTERSORT = 10008001;	//排序
	static final int PLACEFILTERTYPE = 10008002;	//筛选
	static final int PLACEADVISERPOPULARITYLIST = 10005023;	//酒吧顾问排行帮
	static final int PLACEANDROIDSEAT= 10005024;//酒吧订台
	static final int PLACEINTO = 10005026;//场所进场码
	static final int PLACECOUPONSCHECKUSE = 10005027;//判断场所优惠券是否可用
	static final int COUPONPLACE = 10005028;
	/**
	 * @category 订单详情模块
	 */
	static final int LOCATEORDER = 10016003;//预购单详情
	static final int INDIANAORDER = 10016002;//夺宝单详情
	
	
	
	
	/**
	 * @category 美食模块
	 */
	static final int PLACEFOODLIBRARYLIST=10010001;// 有店美食
	static final int PLACEFOODLIBRARYTYPE=10010002;//美食分类
	static final int PLACEFOODLIBRARYINFO= 10010003;//详情

	
	
	/**
	 * @category 互动模块
	 * 
	 * 红包
	 */
	static final int INTERACTREDBAGSTOTAL=10086;//互动数据统计
	/**
	 * INTERACTREDBAGSTOTAL above is the five-digit 10086, while the red-envelope codes that follow
	 * run as four digits from 1164 to 1166.
	 */
	static final int INTERACTREDBAGSLIST=1164;//红包详情
	static final int INTERACTREDBAGSRECEIVE=1165;//领取红包
	static final int INTERACTREDBAGSINFO=1166;//我的红包
	
	/**
	 * 预购
	 */
	static final int INTERACTBETLIST= 1167;
	static final int INTERACTBETRECORD= 1168;//我的参与记录
	static final int INTERACTBETMY= 1169;
	/**
	 * INTERACTBETINFO skips 1170, which INTERACTINDIANALIST in the next block holds, so these two
	 * blocks interleave by value.
	 */
	static final int INTERACTBETINFO= 1171;
	
	/**
	 * 夺宝
	 */
	static final int INTERACTINDIANALIST= 1170;//夺宝详情
	static final int INTERACTINDIANAINFO= 1172;//默认夺宝详情
	static final int INTERACTINDIANARECORD= 1173;//我的参与记录
	static final int INTERACTINDIANASUBMIT= 1174;//提交竞猜
	static final int INTERACTINDIANAPAY= 1175;//竞猜支付
	static final int INTERACTINDIANAPROZE= 1176;
	
	/**
	 * The treasure codes run from 1170 to 1177, with 1171 taken by INTERACTBETINFO in the block
	 * above.
	 */
	static final int INTERACTINDIANAPARTAKER= 1177;//夺宝参与人员头像列表
	
	/**
	 * 首页
	 */
	static final int INTERACTINDIANAALL= 10105002;//根据城市id距离排序场所列表
	static final int INTERACTINDIANAHOME= 10105003;//根据置顶时间以及时间排序场所列表
	
	/**
	 * USERBLACK (1155) sits far from its siblings USERUNBLACK, USERBLACKLIST and USERCHECKBLACK
	 * (1178 to 1180). Related codes need not be adjacent.
	 */
	static final int USERBLACK= 1155;//黑名单添加
	static final int USERBLACKLIST= 1179;//黑名单列表
	static final int USERCHECKBLACK= 1180;
	static final int USERUNBLACK= 1178;
	static final int HELPREGISTPROTOCOL= 1182;
	
	
	/**
	 * 餐桌及活动
	 */
	static final int PLACECARDMY= 1183;//我的餐桌
	static final int PLACECARDPAY= 1184;//餐桌支付
	static final int PLACEACTIVITYCOMMENTLIST= 1185;
	static final int PLACEACTIVITYALL= 1188;
	static final int USERSEARCH= 1187;
	static final int USERCHUMREMARK= 1189;
	
	
	static final int USERLOCATEINVITE= 1201;
	static final int USERLOCATEINVITEDEAL= 1202;
	/**
	 * 朋友添加模块
	 * 
	 */
	static final int USERCHUMAPPLYLIST= 1110;//验证列表
	static final int USERCHUMAPPLY= 1113;//验证列表
	static final int USERCHUMAPPLYDEAL= 1114;//处理验证
	static final int USERCHUMAPPLYDEL= 1115;//删除验证
	static final int USERCHUMQUERY= 1111;//查询好友关系
	static final int USERCHUMQUERYBATCH= 1112;// 批量查询用户
	
	/**
	 * @category 模擬預約下單
	 */
	
	//預定商品菜單查詢
	static final int MENUQUERY = 998;
	//預定商品菜單提交
	static final int OrderMenuPost = 995;
	//預定商品菜單提交
	static final int WeiXOrderMenuPost = 992;
	//預定商品分类查询
	static final int MENUCLASSQUERY = 999;
	//預定商品菜單提交
	static final int DemoOrderMenuPost = 994;
	//预定套餐详情查询
	static final int menupackagequery = 997;
	//查询预定套餐信息
	static final int menupackagedetailsquery = 996;
	//查询商家详情
	static final int accountinfoquery = 993;
	
	//订单详情查询 
	static final int USERBOOZELIST= 1150;
	/**
	 * An eight-digit code placed inside the four-digit run USERBOOZELIST (1150) to USERBOOZEDEL
	 * (1154).
	 */
	static final int USERBOOZEPLACE= 10003044;
	static final int USERBOOZELOG=1151;
	static final int USERBOOZETAKE=1152;
	static final int USERBOOZEBATCHTAKE=1153;
	static final int USERBOOZEDEL=1154;
	

	static final int USERPHONELOOK=10003056;
	/**
	 * The five-digit 11981 stands among eight-digit neighbours (10003056 to 10003058) and
	 * four-digit ones (1194 to 1200), with no numeric link to either.
	 */
	static final int USERPHONEME=11981;
	static final int USERPHONEOTHRESIMPLESS=10003058;
	static final int USERPHONEOTHREPRIVATE=10003057;
	static final int USERPHONEUPLOADS=1194;
	static final int USERPHONEUPLOAD=1195;
	static final int USERPHONEDEL=1196;
	static final int USERPHONEDELS=1197;
	static final int USERPHONEMY=1198;
	static final int USERUSERINFO=1199;
	static final int DYNAMICPARTAKERRECANT=1200;
	
	/**
	 * The report and proposal codes 1190 to 1193 fill the gap between USERCHUMREMARK (1189) and
	 * USERPHONEUPLOADS (1194).
	 */
	static final int LEAVEREPORTPLACE = 1190;//留言举报场所
	static final int LEAVEREPORTUSER = 1191;//留言举报用户
	static final int LEAVEPROPOSAL = 1192;//留言提议
	static final int LEAVEREPORTDYNAMIC = 1193;//留言举报动态

	/**
	 * The one abstract method declared here. It takes text and returns a String, and how the
	 * result is produced is left entirely to the implementing class.
	 */
	String decode(String text);
}
