/*
 * Holds app-wide constants: server endpoints built by appending paths to one base prefix, H5 page
 * addresses built on another prefix, an image host prefix, and a few keys, codes and numbers. All
 * members are static and final except timeNum, which is in milliseconds (1200000 / 60000 = 20
 * minutes) and can be changed at runtime by any code. String members built only from literals are
 * compile-time constants that Java copies into each class using them, so changing one means
 * recompiling those classes.
 */
package com.telnevex.yugou.suppershopping.util;

/**
 * 静态常量类
 */
public class Constants {

	public static final String DESCRIPTOR = "com.umeng.share";// 友盟分享
	
	//无效时间20分钟
	public static  long timeNum = 1200000;
	
	public static final String BASEKEY = "1234567890abcdef";// 秘钥

	public static final String IVATECODE = "invatecode";

	public static final int SQLVERSION = 2;

	public static final int ADDPRODUCTFROMADDSERIAL = 99;

	// 正式地址
	public static final String TEST_BASEURL = "https://api.shop.example/front/";
	/**
	 * ListViewAdapter appends Brand.getBrandLogo() to this prefix. Because the prefix ends with a
	 * slash, logo values should not start with one.
	 */
	public static final String TEST_IMAGE = "http://img.shop.example/";
	public static final String TEST_HEADER_IMAGE = "http://admin.shop.example/gpingtai/";
	public static final String H5TEST = "http://h5.shop.example/";
	public static final String SALEAFTERPHONE = "4000000000";
	/**
	 * Every endpoint below that begins with TEST_BASEURL is that prefix plus a relative path, so
	 * pointing the app at another server means changing only TEST_BASEURL.
	 */
	public static final String UPDATE = TEST_BASEURL + "topmen/topmenupdating.do";// 版本更新

	/**
	 * Unlike the share pages below, this invite address is a full literal rather than built from
	 * H5TEST, so changing H5TEST does not move it.
	 */
	public static final String INVITEH5 = "http://h5.shop.example/invite/daren.htm?memberid=";
	/**
	 * These share addresses end with a query parameter name and an equals sign, and callers append
	 * the ID value right after it.
	 */
	public static final String SHAREPRODUCTH5 = H5TEST + "share/weproduct.htm?shareid=";// 商品分享h5地址
	public static final String DARENSHARE = H5TEST + "share/weserial_daren.htm?serialid=";// 系列分享页分享
	public static final String SHAREGLELASERIAL = H5TEST + "share/weserial.htm?serialid=";
	/**
	 * These three page addresses take no parameter and are used as they stand.
	 */
	public static final String AGREEMENT = H5TEST + "new/agreement.htm";
	public static final String CONTACT = H5TEST + "new/contact.htm";// 联系我们
	public static final String WHY = H5TEST + "new/promote.htm";

	/**
	 * An endpoint split over two lines is still one constant, because the + joins the literals at
	 * compile time.
	 */
	public static final String GLELASERIALDEITL = TEST_BASEURL
			+ "serial/Info/get.do";

	public static final String QUERYSTOREBYID = TEST_BASEURL
			+ "store/Info/getList.do";// 店家信息

	public static final String GETSERIAL = TEST_BASEURL + "serial/getSerial.do";
	public static final String QUERYALLFANS = TEST_BASEURL + "topmen/fans.do";
	public static final String INCOME = TEST_BASEURL + "topmen/journal.do";// 查询收入
	public static final String QUERYBANKCARD = TEST_BASEURL
			+ "topmen/selectbankcard.do";// 查询银行卡
	public static final String GETMONEY = TEST_BASEURL + "topmen/drawings.do";// 提现
	public static final String ADDBANKCARD = TEST_BASEURL
			+ "topmen/addbankcard.do";// 添加银行卡
	public static final String DELETECARD = TEST_BASEURL + "topmen/delbank.do";// 删除银行卡
	public static final String QUERYALLBRAND = TEST_BASEURL
			+ "topmen/showbrand.do";
	public static final String QUERYALLPRODUCT = TEST_BASEURL
			+ "topmen/showproduct.do";
	public static final String QUERYONEPRODUCT = TEST_BASEURL
			+ "topmen/showproductone.do";
	public static final String COUNTFANS = TEST_BASEURL + "topmen/countfans.do";
	public static final String COUNTCARD = TEST_BASEURL + "topmen/countcard.do";
	public static final String LOGIN = TEST_BASEURL + "topmen/login.do";
	public static final String REGISTER = TEST_BASEURL
			+ "topmen/userregister.do";
	public static final String ISREGISGER = TEST_BASEURL
			+ "topmen/isregister.do";
	public static final String SENDVALIDCODE = TEST_BASEURL
			+ "topmen/sendValidCode.do";
	public static final String QUERYBYID = TEST_BASEURL
			+ "topmen/phoneselect.do";
	public static final String UPDATEUSERICON = TEST_BASEURL
			+ "topmenserial/imgupload.do";
	public static final String UPDATEHEADER = TEST_BASEURL
			+ "topmen/updateHeader.do";
	public static final String UPDATEPASS = TEST_BASEURL
			+ "topmen/resetPass.do";
	public static final String ACTIVEBYCODE = TEST_BASEURL
			+ "topmen/usercadeActivation.do";
	public static final String UPDATENIKENAME = TEST_BASEURL
			+ "topmen/modifieddatanickName.do";
	public static final String UPDATEDESC = TEST_BASEURL
			+ "topmen/modificationsynopsis.do";
	public static final String QUERYBYACCOUNTNO = TEST_BASEURL
			+ "topmen/accountnoselect.do";
	public static final String DELETEPRODUCT = TEST_BASEURL
			+ "topmenserial/deletegoods.do";
	public static final String DELETEPRODUCTIMAGE = TEST_BASEURL
			+ "topmenserial/deletecontent.do";
	public static final String SENTSERIAL = TEST_BASEURL
			+ "topmenserial/senttopmenserial.do";
	public static final String ADDSERIAL = TEST_BASEURL
			+ "topmenserial/intopmenserial.do";
	public static final String ADDPRODUCTFORSERIAL = TEST_BASEURL
			+ "topmenserial/inserialgoods.do";
	public static final String ADDPRODUCTFORSERIALIMAGE = TEST_BASEURL
			+ "topmenserial/inserialcontent.do";
	public static final String SERIALDEITL = TEST_BASEURL
			+ "topmenserial/showserial.do";
	public static final String DELETESERIAL = TEST_BASEURL
			+ "topmenserial/deleteserial.do";
	public static final String QUERYORDER = TEST_BASEURL
			+ "order/showOrderAll.do";// 查询我的订单
	public static final String LOOKAFTERSALE = TEST_BASEURL
			+ "order/queryAfterSale.do";// 查询售后
	public static final String GETMYSERIAL = TEST_BASEURL
			+ "topmenserial/showtopmenseriallist.do";
	public static final String SHAREPRODUCT = TEST_BASEURL
			+ "topmen/topmengoods.do";
	public static final String CREATEORDER = TEST_BASEURL
			+ "order/createOrder.do";// 提交订单
	public static final String wechBack =  TEST_BASEURL
			+ "order/wechatNotify.do";
	public static final String GETBRANDBYID =  TEST_BASEURL
			+ "brand/detail/search.do";
	public static final String SELECTINVITE = TEST_BASEURL
			+ "topmen/selectinvite.do";
	public static final String SUMFEE = TEST_BASEURL + "ordercomm/SumTopmenfee.do";
	public static final String SUMSALE = TEST_BASEURL + "ordercomm/SumTotalFee.do";

}
