/*
 * Maps each request kind in MLHttpType.RequestType to the server endpoint it calls. getInterface
 * turns a constant into a relative path of the form module/action, and getUrl puts the base
 * address from RetrofitClient.getServer() and the fixed segment mobile/ in front of that path.
 * Nothing is cached or shared between calls, so each call builds the string again and a changed
 * base address is picked up on the next call.
 */
package cn.bc.http;

import cn.bc.retrofit.RetrofitClient;

public class   MLHttpUrl {

	/**
	 * Joins three strings by plain concatenation and adds no separator, so the base address is
	 * used exactly as RetrofitClient returns it. For LOGIN the result is getServer() followed by
	 * mobile/member/memberLogin. When getInterface yields an empty string, the result ends at
	 * mobile/ and names no endpoint.
	 */
	public static String getUrl(MLHttpType.RequestType requestType) {
		return RetrofitClient.getServer() + "mobile/" + getInterface(requestType);
	}

	/**
	 * Returns only the relative path, without the base address or the mobile/ segment, so callers
	 * that need a full address should go through getUrl. The switch has no default branch: a
	 * constant with no case below leaves url at its starting value. A null argument makes the enum
	 * switch throw NullPointerException before any case is tried.
	 */
	public static String getInterface(MLHttpType.RequestType requestType) {
		// This starting value is returned unchanged for any constant the switch does not match.
		String url = "";
		switch (requestType) {
			// Each case assigns one path and then breaks. Dropping a break would let control fall
			// into the next case, which would overwrite the path with the next endpoint's path.
			case GET_SMS_CODE:		//获取验证码
				// The first segment picks the server module, such as member, app, village or
				// testreport, and the second picks the action. Letter case varies between entries,
				// as in sendsmscode versus memberLogin, and must be kept exactly as written
				// because the path is appended verbatim.
				url = "member/sendsmscode";
				break;
			case CHECK_SMS_CODE:	//验证码验证
				url = "member/validsmscode";
				break;
			case UP_GRADE_VERSION:	//获取最新版本
				url = "app/upgradeversion";
				break;
			case REGISTER_ACCOUNT:	//注册
				url = "member/registermember";
				break;
			case LOGIN:	//登录
				url = "member/memberLogin";
				break;
			case UPDATE_INFO_BY_KID:	//进行信息完善
				url = "member/updInfoByKid";
				break;
			case UPDATE_PWD_BY_MOBILE:	//忘记密码
				url = "member/updPwdByMobile";
				break;
			case FIND_VILLAGES:	//获取社区列表
				url = "village/findvillages";
				break;
			case FIND_BUILDS_BY_VILLAGE:	//查询楼栋列表
				url = "village/findBuildsByVillage";
				break;
			case FIND_ITEM_TYPES:	//查询检测单信息列表
				url = "testreport/finditemtypes";
				break;
			case SAVE_TEST_REPORT:	//保存检测信息
				url = "testreport/savetestreport";
				break;
			case FIND_REPORT_LIST:	//检测单查询列表
				url = "testreport/findReportList";
				break;
			case FIND_REPORT_DETAIL:	//获取检测单详情
				url = "testreport/findReportDetail";
				break;
			case TODAY_IS_SIGN:	//查询签到信息
				url = "member/todayissign";
				break;
			case MEMBER_SIGN:	//签到提交
				url = "member/membersign";
				break;
			case SAVE_PRINT_ORDER:	//保存打印信息
				url = "printorder/savePrintOrder";
				break;
			case FIND_ORDERS:	//打印历史
				url = "printorder/findOrders";
				break;
			case FIND_PRINT_DETAIL:	//打印状态
				url = "printorder/findPrintDetail";
				break;
			case FIND_DOORS_BY_BUILD:	//获取房号列表
				url = "village/findDoorsByBuild";
				break;
			case FIND_PARAMS: //获取业委会参数
				url = "app/findparams";
				break;
			case FIND_ITEM_DETAIL_BY_TYPE: //获取检测项目详情
				url = "testreport/findItemDetailByType";
				break;
			case FIND_IMAGES: //根据类别查询图片
				url = "app/findimages";
				break;
			case FIND_MEMBER_BY_KID: //查询会员信息
				url = "member/findMemberByKid";
				break;
			case FIND_DISHES_BY_TYPE: //根据年月日查询三餐菜单
				url = "village/findDishesByType";
				break;
			case FIND_CONSULTATIONS_BY_TYPE: //首页咨询查询
				url = "village/findConsultationsByType";
				break;
			case FIND_WEEK_DISHS: //每周菜肴
				url = "dishes/findWeekDishs";
				break;
			// Meal ordering is split across two modules: the menu and supply entries use dishes,
			// while placing and tracking orders uses dishesorder.
			case FIND_DISHES_BY_KID: //查询菜肴供应信息 婚宴宴席订餐（大鱼大肉）
				url = "dishes/findDishesByKid";
				break;
			case FIND_COMMENTS_BY_DISHES: //查询菜肴评论
				url = "dishes/findCommentsByDishes";
				break;
			case FIND_DISH_LIST_BY_ORDER: //查询菜点列表，规格列表
				url = "dishes/findDishListByOrder";
				break;
			case FIND_BUSSI_LIST: //查询商家列表
				url = "dishes/findBussiList";
				break;
			case FIND_BUSS_DETAIL: //查询商家基础信息
				url = "dishes/findBussDetail";
				break;
			// The constant is spelled ADDD_ISHES and maps to the action addDishes. Match it by
			// that exact name when adding callers.
			case ADDD_ISHES: //添加菜谱
				url = "dishes/addDishes";
				break;
			case DELETE_DISHES: //删除菜点
				url = "dishes/deleteDishes";
				break;
			case FIND_DISHES: //查询后台菜点
				url = "dishes/findDishes";
				break;
			case FIND_PEICAN_STATION: //查询配餐站信息
				url = "dishes/findPeicanStation";
				break;
			case DELETE_BATCH_DISHES: //删除批量
				url = "dishes/deleteBatchDishes";
				break;
			case SAVE_DISH_ORDER: //订单保存
				url = "dishesorder/saveDishOrder";
				break;
			case FIND_ORDERS_BY_MEMBER: //订餐订单列表
				url = "dishesorder/findOrdersByMember";
				break;
			case FIND_ORDER_DETAIL_BY_KID: //订餐订单详情
				// This path ends in ByKid with a capital K, while the business-side order detail
				// further down uses findOrderDetailBykid. The two spellings are not
				// interchangeable.
				url = "dishesorder/findOrderDetailByKid";
				break;
			case FIND_CONLIST_BY_TYPE: //查询业委会公约、指南文本列表
				url = "village/findConListByType";
				break;
			case FIND_RESULTS_BY_TYPE: //查询业委会财务不委托财务列表、不委托财务详情公用
				url = "village/findResultsByType";
				break;
			case FIND_POLICE_MANS: //查询社区民警信息
				url = "village/findPoliceMans";
				break;
			case FIND_NO_HAND_EXPRESS: //无忧快递，查询列表
				url = "express/findNoHandExpress";
				break;
			case FIND_HAIR_EXPRESS_BY_MEMBER: //查询个人发布的帮帮快递
				url = "express/findHairExpressByMember";
				break;
			case FIND_PAY_RECORDS_BY_MEMBER: //查询缴费记录表
				url = "village/findPayRecordsByMember";
				break;
			case FIND_PAY_DETAIL: //查询缴费明细
				url = "village/findPayDetail";
				break;
			// FIND_SELLER_BY_TYPE reaches the repairorder module. The similarly named
			// FIND_SELLERS_BY_TYPE below reaches business, so the two constants return different
			// seller lists.
			case FIND_SELLER_BY_TYPE: //查询商家列表
				url = "repairorder/findSellerByType";
				break;
			case SAVE_REPAIR_ORDER: //报修订单保存
				url = "repairorder/saveRepairOrder";
				break;
			case FIND_SERVICE_ZZMAN: //查询热饭机业务员信息
				url = "village/findServiceZzMan";
				break;
			case FIND_STATION_DETAIL_BY_COMMITTEE: //查询配餐站基础信息
				url = "village/findStationDetailByCommittee";
				break;
			case FIND_SERVICE_MAN_LIST: // 服务人员列表
				url = "village/findServiceManList";
				break;
			case SAVE_MANOK: //业委服务员评价
				url = "village/saveManOk";
				break;
			// The two order-state constants differ in both module and action. The plain one
			// updates state under dishesorder, while the BUSINESS variant calls cancelBussOrder
			// under business.
			case UPDATE_DISHORDER_STATE_BY_KID: //更新订单状态
				url = "dishesorder/updateDishOrderStateByKid";
				break;
			case UPDATE_DISHORDER_STATE_BY_KID_BUSINESS: //更新订单状态
				url = "business/cancelBussOrder";
				break;
			// FIND_ORDER_PAY_INFO and FIND_ORDER_PAY_INFO_BUSINESS share the action name
			// findOrderPayInfo but reach different modules, dishesorder here and business further
			// down. Using one in place of the other sends the payment query to the other order
			// system.
			case FIND_ORDER_PAY_INFO://支付基础信息
				url = "dishesorder/findOrderPayInfo";
				break;
			case FIND_SELLERS_BY_TYPE: //查询商家列表
				url = "business/findSellersByType";
				break;
			case FIND_PRODUCTS_BY_SELLER: //查询商品列表
				url = "business/findProductsBySeller";
				break;
			case FIND_PRODUCT_BY_KID: //查询商品详情
				url = "business/findProductByKid";
				break;
			case FIND_COMMENT_BY_PRODUCT: //根据商品查询评论列表
				url = "business/findCommentByProduct";
				break;
			case ADD_BUY_CAR: //加入购物车
				url = "business/addBuyCar";
				break;
			case FIND_PRODCUT_CARS: //查询购物车列表
				url = "business/findProdcutCars";
				break;
			case DELETE_BUY_CAR://删除购物车
				url = "business/deleteBuyCar";
				break;
			case FIND_SPORT_LIST://查询团购列表
				url = "groupbuy/findSportList";
				break;
			case FIND_SPORT_DETAIL: //查询团购详情
				url = "groupbuy/findSportDetail";
				break;
			case FIND_SPORT_PRODUCTS: //查询根据团购查询商品
				url = "groupbuy/findSportProducts";
				break;
			case FIND_PRODUCTS_BY_KID: //根据商品编码查询商品列表
				url = "groupbuy/findProductsByKid";
				break;
			case SAVE_GROUP_ORDER: //参团保存订单
				url = "groupbuy/saveGroupOrder";
				break;
			case FIND_SPORTS_BY_TYPE: //查询右上角活动类型列表
				url = "partysport/findSportsByType";
				break;
			case SAVE_READ_SPORT://查看活动
				url = "partysport/saveReadSport";
				break;
			case FIND_POINT_LIST: //查询积分明细列表
				url = "my/findPointList";
				break;
			case ADD_BUSSI_COMMENT: //添加商家点评
				url = "business/addBussiComment";
				break;
			case FIND_MY_SPORT: //查询我的参团列表
				url = "groupbuy/findMySport";
				break;
			case FIND_CONSULTATION_LIST: //查询已读未读
				url = "my/findconsultationList";
				break;
			case DELETE_FAV: //删除收藏
				url = "my/deleteFav";
				break;
			case FIND_MY_REPAIR_ORDERS: //查询我的维修订单
				url = "my/findMyRepairOrders";
				break;
			case FIND_BALANCE_LIST: //查询余额列表
				url = "my/findBalanceList";
				break;
			case FIND_BANK_BY_MEMBER: //查询银行卡信息
				url = "my/findBankByMember";
				break;
			case UPDATE_BANK_BY_MEMBER: //更新银行卡信息
				url = "my/updateBankByMember";
				break;
			case FIND_MY_MSGS: //查询我的消息
				url = "my/findMyMsgs";
				break;
			case SAVE_MEMDAY: //保存对时
				url = "my/saveMemday";
				break;
			// The two memday lookups differ in their last word and its case: this one ends in
			// ByDoor, and FIND_ME_MDAY_BY_KID uses findMemdayBykid with a lower-case k.
			case FIND_ME_MDAY_BY_DOOR: //查询墙顶是否已经对时
				url = "my/findMemdayByDoor";
				break;
			case DELETE_MEMDAY: //删除亲友
				url = "my/deleteMemday";
				break;
			case FIND_FAMILY_LIST: //查询亲友列表
				url = "my/findFamilyList";
				break;
			case FIND_SHARE_DETAIL: //查询分享详情
				url = "my/findShareDetail";
				break;
			case CHECK_MEMBER_PWD: //校验会员密码
				url = "my/checkMemberPwd";
				break;
			case ADD_FEED_BACK: //添加反馈
				url = "my/addFeedback";
				break;
			case FIND_FEED_BACKS: //查询反馈
				url = "my/findFeedbacks";
				break;
			case FIND_URL_BY_VILLAGE: //查询站点
				url = "village/findUrlByVillage";
					break;
			case FIND_CON_COMMENTS: //社区发现评论
				url = "village/findConComments";
				break;
			// ADD_COMMENT posts to my/addcomment in lower case, while ADD_COMMENT_MEAL further
			// down posts to dishes/addComment. The action names differ only in case and module.
			case ADD_COMMENT: //添加评论
				url = "my/addcomment";
				break;
			case IS_FAV: //是否已收藏
				url = "my/isFav";
				break;
			case IS_ZAN: //是否已点赞
				url = "my/isZan";
				break;
			case ADD_ZAN: //添加点赞
				url = "my/addZan";
				break;
			case ADD_FAV: //添加收藏
				url = "my/addFav";
				break;
			case FIND_DETAIL_BY_KID: //查詢维修单详情
				url = "repairorder/findDetailByKid";
				break;
			case UPDATE_ORDER_STATE_BY_KID: //更新维修单状态
				url = "repairorder/updateOrderStateByKid";
				break;
			case UPDATE_COMMENT_BY_KID: //更新评论
				url = "repairorder/updateCommentByKid";
				break;
			// FIND_PAY_INFO serves repair orders. Meal and product payments use the two
			// findOrderPayInfo entries instead.
			case FIND_PAY_INFO: //获取订单支付信息
				url = "repairorder/findPayInfo";
				break;
			case FIND_BUSS_ORDERS: //查询商品订单列表
				url = "business/findBussOrders";
				break;
			case SAVE_PRODUCT_ORDER: //保存商品订单
				url = "business/saveProductOrder";
				break;
			case FIND_ME_MDAY_BY_KID: //查询亲友信息
				url = "my/findMemdayBykid";
				break;
			case UPDATE_ME_MDAY: //更新亲友信息
				url = "my/updateMemday";
				break;
			case FIND_ADDRESS_BY_MEMBER: //查询用户的收货地址
				url = "business/findAddressByMember";
				break;
			case DELETE_ADDRESS: //删除指定的收货地址
				url = "business/deleteAddress";
				break;
			case ADD_ADDRESS: //添加收货地址
				url = "business/addAddress";
				break;
			case UPDATE_ADDRESS: //编辑或修改收货地址
				url = "business/updateAddress";
				break;
			case FIND_ORDER_PAY_INFO_BUSINESS://支付基础信息
				url = "business/findOrderPayInfo";
				break;
			case FIND_ORDER_DETAIL_BY_KID_BUSINESS://获取商品的订单信息
				url = "business/findOrderDetailBykid";
				break;
			case ADD_COMMENT_MEAL://添加餐饮评价
				url = "dishes/addComment";
				break;
			case DELETE_GROUP_BY_KID://删除拼团
				url = "groupbuy/deleteGroupByKid";
				break;
			case FIND_QA_BY_TYPE://查询帮助、协议列表
				url = "app/findQaByType";
				break;
			case FIND_DISHES_NUM://查询供应数量信息
				url = "dishes/findDishesNum";
				break;
			case SAVE_BALANCE_APPLY://保存余额申请
				url = "my/saveBalanceApply";
				break;
			case FIND_PARAM_BY_KID://根据编号查询参数
				url = "app/findparambykid";
					break;
			case DELETE_TIME_OUT_DISHES://删除过期的菜点
				url = "dishes/deleteTimeoutDishes";
					break;
			case UPDATE_MOBILE_BY_KID://更改手机号
				url = "my/updateMobileByKid";
					break;
			case FIND_PARTY_MEMBER:		//查询是否有党员权限
				url = "member/findpartymember";
					break;
			case FIND_START_PAGE://查询开始属性
				url = "app/findstartpage";
					break;
		}
		// Reached after every case, matched or not, because each branch only assigns the path and
		// breaks.
		return url;
	}
}
