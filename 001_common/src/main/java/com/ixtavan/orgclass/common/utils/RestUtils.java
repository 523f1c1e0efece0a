/*
 * Calls a remote REST service over HTTP and turns each JSON reply into a RestfulResult. The three
 * request methods rest, restNoSign and restWithAuth build a URL from a base URL plus controller
 * and action segments. They send GET or POST through HttpClientUtils and return a local error
 * result instead of throwing when the reply is blank; restWithAuth also adds an HMAC-SHA1 sign
 * built from createSignData. The business helpers check their inputs, take a token from the cached
 * getAuthToken when the caller passes none, and post to fixed endpoints. APP_ID, APP_KEY and the
 * base URLs are shared static state, so they must be set before the cached login or any helper
 * runs; the constructor sets only DEF_BASE_URL, not DEF_BASE_URL_NEW.
 */
package com.ixtavan.orgclass.common.utils;

import com.ixtavan.commons.lang.utils.http.HttpClientUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.ws.WebServiceException;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

/**
 * IxtavanLib RESTful API工具类
 *
 */
@Repository
public class RestUtils {
	private static final Logger logger = LoggerFactory.getLogger(RestUtils.class);
	/**
	 * Code put into results built locally for bad input, a missing token or a blank reply; the
	 * login check treats 0 from the server as success.
	 */
	private static final Integer ERRORCODE = 1;
	private static final String URL_SPLIT = "/";                          // url分隔符
	private static final String SIGN_SPLIT = "-";                         // 签名分隔符
	private static final String DEF_CHARSET = "UTF-8";                    // 默认字符集
	private static final String HMAC_SHA1 = "HmacSHA1";                   // 签名算法
	/**
	 * Zero-length array used only as the monitor that serializes token refresh in getAuthToken.
	 */
	private static final byte[] LOGIN_LOCK = new byte[0];                 // 登录锁
	
	/**
	 * Token lifetime in milliseconds: 7 × 24 × 3600 × 1000 = 604800000, so a cached token is
	 * reused for up to seven days after loginTime.
	 */
	private static final long EXPIRE_TIME = 604800000l; //一周

	public static String APP_ID;
	public static String APP_KEY;
	public static String DEF_BASE_URL;
	public static String DEF_BASE_URL_NEW;
	/**
	 * The cached token and its store time are written only inside the LOGIN_LOCK block; volatile
	 * makes other threads see the latest values.
	 */
	public static volatile String authToken = null;                       // 验证令牌
	public static volatile long loginTime = -1;           // 登录时间

	public static String TTS_WEBSERVICE_URL;
	
	public static enum RestMethod {
		GET, POST
	}

	public RestUtils() {
	}

	/**
	 * Writes the shared static credentials and base URL, so building a second instance replaces
	 * them for every caller in the process.
	 */
	public RestUtils(String appId, String appKey, String baseUrl) {
		RestUtils.APP_ID = appId;
		RestUtils.APP_KEY = appKey;
		DEF_BASE_URL = baseUrl;
	}
	/**
	 * REST方法
	 */
	public static <T> RestfulResult<T> rest(RestMethod restMethod, String baseUrl, String controller, String action,
	                                        List<String> urlVarList, Map<String, String> params, T dataType) throws Exception {
		//组装url地址
		StringBuilder url = new StringBuilder();
		// The URL is baseUrl/controller/action: base B, controller auth and action login give
		// B/auth/login; params go to HttpClientUtils with UTF-8.
		url.append(baseUrl);
		url.append(URL_SPLIT).append(controller);
		url.append(URL_SPLIT).append(action);
		// Logged through maskForLog, so app_key, password, auth_token and the card fields show as
		// asterisks.
		logger.info("[IxtavanYun] rest Url:{}, postData:{}", url.toString(), maskForLog(params));
		String resultJson = null;
		switch (restMethod) {
			case GET:
				resultJson = HttpClientUtils.doGet(url.toString(), params, DEF_CHARSET);
				break;
			case POST:
				resultJson = HttpClientUtils.doPost(url.toString(), params, DEF_CHARSET);
				break;
			default:
				throw new Exception("不支持的REST方法");
		}
		//解析json字符串转换为RestfulResult对象
		ObjectMapper mapper = new ObjectMapper();
		logger.info("rest.resultJson:{}",resultJson);
        RestfulResult<T> result = null;
        // Ignoring unknown properties lets the reply carry fields that RestfulResult does not map
        // without failing the parse.
        mapper.disable(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES);
        if(StringUtils.isNotBlank(resultJson)){
        	// Parsed as the raw RestfulResult class, so T plays no part at runtime and callers get
        	// whatever Jackson builds for the data field.
        	result=mapper.readValue(resultJson, RestfulResult.class);
        }else{
        	// A null or blank reply becomes a local result with ERRORCODE rather than an
        	// exception, so callers must check getCode.
        	result = new RestfulResult<>();
        	result.setCode(ERRORCODE);
        	result.setMsg("返回信息异常");
        }
		return result;
	}
	
	/**
	 * REST方法
	 */
	public static <T> RestfulResult<T> restNoSign(RestMethod restMethod, String baseUrl, String controller, String action,
	                                        Map<String, String> params) throws Exception {
		//组装url地址
		StringBuilder url = new StringBuilder();
		url.append(baseUrl);
		// A blank controller or action segment is skipped, so with both blank the request goes
		// straight to baseUrl.
		if(StringUtils.isNotBlank(controller))
			url.append(URL_SPLIT).append(controller);
		if(StringUtils.isNotBlank(action))
		url.append(URL_SPLIT).append(action);
		logger.info("restNoSign:{}, postData:{}", url.toString(), maskForLog(params));
		String resultJson = null;
		switch (restMethod) {
			case GET:
				resultJson = HttpClientUtils.doGet(url.toString(), params, DEF_CHARSET);
				break;
			case POST:
				resultJson = HttpClientUtils.doPost(url.toString(), params, DEF_CHARSET);
				break;
			default:
				throw new Exception("不支持的REST方法");
		}
		//解析json字符串转换为RestfulResult对象
		ObjectMapper mapper = new ObjectMapper();
		logger.info("restNoSign.resultJson:{}",resultJson);
		mapper.disable(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES);
        RestfulResult<T> result = null;
        if(StringUtils.isNotBlank(resultJson)){
        	result=mapper.readValue(resultJson, RestfulResult.class);
        }else{
        	result = new RestfulResult<>();
        	result.setCode(ERRORCODE);
        	result.setMsg("返回信息异常");
        }
        System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
		return result;
	}
	
	/**
	 * 换取auth_token
	 * 默认以POST方式请求
	 */
	public static String getAuthToken() throws Exception{
		//auth_token有效期内不要重复从服务端获取
		synchronized (LOGIN_LOCK) {
			// Reuse the cached token while it is non-null and younger than EXPIRE_TIME; a token
			// stored three days ago is returned without a request.
			if(System.currentTimeMillis() - loginTime < EXPIRE_TIME && authToken != null)
				return authToken;
			String result = null;

			try{
				//登录操作
				String controller = "auth";
				String action = "login";
				Map<String, String> params = new HashMap<>();
				params.put("app_id", APP_ID);
				params.put("app_key", APP_KEY);
				// This timestamp is in milliseconds, while doService sends seconds.
				params.put("timestamp", String.valueOf(System.currentTimeMillis()));
				Map<String, Object> dataType = null;
				RestfulResult<Map<String, Object>> loginResult = RestUtils.rest(RestMethod.POST, DEF_BASE_URL, controller, action, null, params, dataType);

				//校验登录结果
				if(loginResult == null)
					return null;
				// A non-zero server code throws with the server message; the finally block below
				// still runs.
				if(loginResult.getCode() != 0){
					throw new Exception(loginResult.getMsg());
				}

				// Expects data to hold auth_token; null data or a missing key throws
				// NullPointerException.
				result = loginResult.getData().get("auth_token").toString();
			} finally {
				// Runs on success and on every failure path, so a failed login stores a null
				// token; the null check at the top then forces a new login on the next call
				// instead of reusing the failure.
				loginTime = System.currentTimeMillis();
				authToken = result;
			}
			return result;
		}
	}
	
	/**
	 * 创建老师
	 */
	public static RestfulResult<Map<String, Object>> createTeacher(String mobile, String password, String email, String name, String invite_code, String authToken,int orgId) throws Exception{
		logger.trace("mobile:"+mobile+",email:"+email+",name:"+name+",invite_code:"+invite_code);
		RestfulResult<Map<String, Object>> createResult = null;
		// mobile and password are required; email, name and invite_code are sent as empty strings
		// when null.
		if(StringUtils.isBlank(mobile) || StringUtils.isBlank(password)){
			createResult = new RestfulResult<>();
			createResult.setCode(ERRORCODE);
			createResult.setMsg("参数不完整");
			return createResult;
		}
		if(email == null){
			email = "";
		}
		if(name == null){
			name = "";
		}
		if(invite_code == null){
			invite_code = "";
		}
		// A blank caller token falls back to the shared cached token; a blank result from that is
		// reported as a 验证失败 result with ERRORCODE, not thrown.
		if(StringUtils.isBlank(authToken)){
			authToken = RestUtils.getAuthToken();
			if(StringUtils.isBlank(authToken)){
				createResult = new RestfulResult<>();
				createResult.setCode(ERRORCODE);
				createResult.setMsg("验证失败");
				return createResult;
			}
		}
		String controller = "teacher";
		String action = "create";
		Map<String, String> params = new HashMap<>();
		params.put("app_id", APP_ID);
		params.put("auth_token", authToken);
		params.put("mobile", mobile);
		params.put("password", password);
		params.put("email", email);
		params.put("realname", name);
		params.put("invite_code", invite_code);
		params.put("timestamp", String.valueOf(System.currentTimeMillis()));
		// orgId is a primitive int, so it is always sent; 0 goes out as "0".
		params.put("org_id", String.valueOf(orgId));
		Map<String, Object> dataType = null;
		createResult = RestUtils.rest(RestMethod.POST, DEF_BASE_URL, controller, action, null, params, dataType);
		logger.info("ResUtils.createTeacher   params:{}, createResult:{}",maskForLog(params),createResult);
		return createResult;
	}
	
    /**
     * (大机构)添加角色
     */
	public static RestfulResult<Map<String, Object>> addRole(String mobile,
			Integer target_role, String invite_code,String authToken,int orgId) throws Exception{
		logger.trace("mobile:"+mobile+",target_role"+target_role);
		RestfulResult<Map<String, Object>> addResult = null;
		// Only target_role 0 or 2 passes; a null target_role throws NullPointerException when it
		// is unboxed for the comparison.
		if(StringUtils.isBlank(mobile) || (target_role!=0 && target_role!=2)){
			addResult = new RestfulResult<>();
			addResult.setCode(ERRORCODE);
			addResult.setMsg("参数不完整");
			return addResult;
		}
		if(StringUtils.isBlank(authToken)){
			authToken = RestUtils.getAuthToken();
			if(StringUtils.isBlank(authToken)){
				addResult = new RestfulResult<>();
				addResult.setCode(ERRORCODE);
				addResult.setMsg("验证失败");
				return addResult;
			}
		}
		String controller = "user";
		String action = "addRole";
		Map<String, String> params = new HashMap<>();
		params.put("app_id", APP_ID);
		params.put("auth_token", authToken);
		params.put("mobile", mobile);
		params.put("target_role", target_role.toString());
		params.put("timestamp", String.valueOf(System.currentTimeMillis()));
		params.put("org_id", String.valueOf(orgId));
		Map<String, Object> dataType = null;
		addResult = RestUtils.rest(RestMethod.POST, DEF_BASE_URL, controller, action, null, params, dataType);
		logger.info("ResUtils.addRole   params:{}, addResult:{}",maskForLog(params),addResult);
		return addResult;
	}
	
	/**
	 * 创建学生
	 */
	public static RestfulResult<Map<String, Object>> createStudent(String mobile, String password, String email, String name, String invite_code, String authToken, String controller, String action) throws Exception{
		logger.trace("mobile:"+mobile+",email:"+email+",name:"+name+",invite_code:"+invite_code);
		RestfulResult<Map<String, Object>> createResult = null;
		if(StringUtils.isBlank(mobile) || StringUtils.isBlank(password)){
			createResult = new RestfulResult<>();
			createResult.setCode(ERRORCODE);
			createResult.setMsg("参数不完整");
			return createResult;
		}
		if(email == null){
			email = "";
		}
		if(name == null){
			name = "";
		}
		if(invite_code == null){
			invite_code = "";
		}
		if(StringUtils.isBlank(authToken)){
			authToken = RestUtils.getAuthToken();
			if(StringUtils.isBlank(authToken)){
				createResult = new RestfulResult<>();
				createResult.setCode(ERRORCODE);
				createResult.setMsg("验证失败");
				return createResult;
			}
		}
		Map<String, String> params = new HashMap<>();
		params.put("app_id", APP_ID);
		params.put("auth_token", authToken);
		params.put("mobile", mobile);
		params.put("password", password);
		params.put("email", email);
		params.put("realname", name);
		params.put("invite_code", invite_code);
		params.put("timestamp", String.valueOf(System.currentTimeMillis()));
		Map<String, Object> dataType = null;
		// The endpoint comes from the caller's controller and action, unlike the other helpers,
		// which fix them, and no org_id is sent.
		createResult = RestUtils.rest(RestMethod.POST, DEF_BASE_URL, controller, action, null, params, dataType);
		return createResult;
	}
	
	/**
	 * 发送绑卡短信
	 */
	public static RestfulResult<Map<String, Object>> sendBoundCardMessage(String orgId,String ownerName,String idNumber,String mobile,String cardNumber,String bankNo,String authToken) throws Exception{
		logger.info("orgId:"+orgId+",ownerName:"+ownerName+",mobile:"+mobile+",bankNo:"+bankNo);
		RestfulResult<Map<String, Object>> sendMessage = null;
		// bankNo is not among the required fields, so it can reach params as null.
		if(StringUtils.isBlank(orgId) || StringUtils.isBlank(ownerName) || StringUtils.isBlank(idNumber) || StringUtils.isBlank(mobile) || StringUtils.isBlank(cardNumber)){
			sendMessage = new RestfulResult<>();
			sendMessage.setCode(ERRORCODE);
			sendMessage.setMsg("参数不完整");
			return sendMessage;
		}
		if(StringUtils.isBlank(authToken)){
			authToken = RestUtils.getAuthToken();
			if(StringUtils.isBlank(authToken)){
				sendMessage = new RestfulResult<>();
				sendMessage.setCode(ERRORCODE);
				sendMessage.setMsg("验证失败");
				return sendMessage;
			}
		}
		String controller = "pay";
		String action = "sendOrgBindCardSms";
		Map<String, String> params = new HashMap<>();
		params.put("app_id", APP_ID);
		params.put("auth_token", authToken);
		params.put("org_id", orgId);
		params.put("owner_name", ownerName);
		params.put("id_number", idNumber);
		params.put("mobile", mobile);
		params.put("card_num", cardNumber);
		params.put("bank_no", bankNo);
		params.put("timestamp", String.valueOf(System.currentTimeMillis()));
		Map<String, Object> dataType = null;
		// Card calls go to DEF_BASE_URL_NEW rather than DEF_BASE_URL.
		sendMessage = RestUtils.rest(RestMethod.POST, DEF_BASE_URL_NEW, controller, action, null, params, dataType);
		logger.info("ResUtils.createTeacher   params:{}, createResult:{}",maskForLog(params),sendMessage);
		return sendMessage;
	}
	
	/**
	 * 绑定银行卡
	 */
	public static RestfulResult<Map<String, Object>> boundCard(String orgId,String ownerName,String idNumber,String bankNo,String mobile,String cardNumber,
			String purchaseId,String smsCode,String authToken) throws Exception{
		logger.info("orgId:"+orgId+",ownerName:"+ownerName+",mobile:"+mobile);
		RestfulResult<Map<String, Object>> boundCard = null;
		// All eight inputs must be non-blank, including purchaseId and smsCode.
		if(StringUtils.isBlank(orgId) || StringUtils.isBlank(ownerName) || StringUtils.isBlank(idNumber) || StringUtils.isBlank(bankNo) 
				|| StringUtils.isBlank(mobile) || StringUtils.isBlank(cardNumber) || StringUtils.isBlank(purchaseId) || StringUtils.isBlank(smsCode)){
			boundCard = new RestfulResult<>();
			boundCard.setCode(ERRORCODE);
			boundCard.setMsg("参数不完整");
			return boundCard;
		}
		if(StringUtils.isBlank(authToken)){
			authToken = RestUtils.getAuthToken();
			if(StringUtils.isBlank(authToken)){
				boundCard = new RestfulResult<>();
				boundCard.setCode(ERRORCODE);
				boundCard.setMsg("验证失败");
				return boundCard;
			}
		}
		String controller = "pay";
		// Sends the same card fields as sendBoundCardMessage plus purchase_id and sms_code.
		String action = "checkOrgBindCardSms";
		Map<String, String> params = new HashMap<>();
		params.put("app_id", APP_ID);
		params.put("auth_token", authToken);
		params.put("org_id", orgId);
		params.put("owner_name", ownerName);
		params.put("id_number", idNumber);
		params.put("bank_no", bankNo);
		params.put("mobile", mobile);
		params.put("card_num", cardNumber);
		params.put("purchase_id", purchaseId);
		params.put("sms_code", smsCode);
		params.put("timestamp", String.valueOf(System.currentTimeMillis()));
		Map<String, Object> dataType = null;
		boundCard = RestUtils.rest(RestMethod.POST, DEF_BASE_URL_NEW, controller, action, null, params, dataType);
		logger.info("ResUtils.boundCard   params:{}, createResult:{}",maskForLog(params),boundCard);
		return boundCard;
	}
	
	/**
	 * 创建待签名数据
	 */
	public static String createSignData(String restMethod, String controllerName, String actionName, List<String> urlVarList, Map<String, String> params) {
		// Example: method POST, controller auth, action login, no URL variables and params
		// {app_id=a, app_key=k, timestamp=1} sort to app_id, app_key, timestamp and yield
		// "post-auth-login-a-k-1".
		StringBuilder signData = new StringBuilder();
		//按“restMethod，注：小写-controller-action-url变量(等号右边)-参数列表值(字典序升序排列的value)”格式构建
		signData.append(restMethod.toLowerCase());
		signData.append(SIGN_SPLIT).append(controllerName);
		signData.append(SIGN_SPLIT).append(actionName);
		//拼接URL中传递过来的参数
		if(urlVarList != null && !urlVarList.isEmpty()){
			for (String urlVar : urlVarList) {
				if(urlVar == null){
					// A null URL variable still adds its separator, so positions stay aligned:
					// ["x", null] adds "-x-".
					signData.append(SIGN_SPLIT).append("");
				}else{
					signData.append(SIGN_SPLIT).append(urlVar);
				}
			}
		}
		String[] paraNames;
		//拼接按字典序排序的参数值
		if (params != null && !params.isEmpty()) {
			paraNames = new String[params.size()];
			// toArray fills paraNames because the array has exactly the map's size, so the sort
			// orders paraNames itself; only values are appended, in key order.
			Arrays.sort(params.keySet().toArray(paraNames));

			for (String paraName : paraNames) {
				String value = params.get(paraName);
				// Blank values, including whitespace-only ones, are signed as empty strings.
				if(StringUtils.isBlank(value)){
					value = "";
				}
				signData.append(SIGN_SPLIT).append(value);
			}
		}
		return signData.toString();
	}

	/**
	 * Returns the Base64 of the HMAC-SHA1 of data under key; the 20-byte digest encodes to 28
	 * characters.
	 */
	public static String getSignature(byte[] data, byte[] key) throws InvalidKeyException,
			NoSuchAlgorithmException {
		SecretKeySpec signingKey = new SecretKeySpec(key, HMAC_SHA1);
		Mac mac = Mac.getInstance(HMAC_SHA1);
		mac.init(signingKey);
		byte[] rawHmac = mac.doFinal(data);
		return Base64.encodeBase64String(rawHmac);
	}

	/**
	 * Works on a copy, so the map used for the request keeps its real values; masked keys are only
	 * replaced, never added, and null input gives null.
	 */
	private static Map<String, String> maskForLog(Map<String, String> params) {
		if (params == null) {
			return null;
		}
		Map<String, String> masked = new HashMap<>(params);
		for (String key : Arrays.asList("app_key", "password", "auth_token", "id_number", "card_num", "sms_code")) {
			if (masked.containsKey(key)) {
				masked.put(key, "******");
			}
		}
		return masked;
	}
	
	/**
	 * Writes app_id, auth_token and a timestamp into the caller's map, so params must be non-null
	 * and mutable; any failure, from login or from the request, is rethrown as
	 * WebServiceException.
	 */
	public static String doService(String controller,String action,Map<String,String> params){
		try {
			String token = RestUtils.getAuthToken();
			
			// Seconds here: 1700000000123 ms becomes 1700000000.
			int timestamp =(int) (System.currentTimeMillis() / 1000);
			params.put("app_id", RestUtils.APP_ID);
			params.put("auth_token", token);
			params.put("timestamp", String.valueOf(timestamp));
			Map<String, Object> dataType = null;
			RestfulResult<Map<String, Object>> response = RestUtils.rest(RestMethod.POST, DEF_BASE_URL, controller, action, null, params, dataType);
			logger.info("response:{}",response);
			// Only the reply message is returned; the code is not checked, so success and an error
			// result look alike to the caller.
			return response.getMsg();
		} catch (Exception e) {
			throw new WebServiceException(e);
		}
	}
	
	/**
	 * Logs in against the given url and credentials without the cache or LOGIN_LOCK; the request
	 * is signed with appKey through restWithAuth.
	 */
	public static String getAuthToken(String url, String appId, String appKey,String controller,String action) {
		try {
	        Map<String, String> params = new HashMap<>();
	        params.put("app_id", appId);
	        params.put("app_key", appKey);
	        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
	        RestfulResult<Map<String, Object>> response=RestUtils.restWithAuth(RestMethod.POST, url, appKey, controller, action, null, params, null);
	        if (response == null) { throw new RuntimeException("response is null");
	        }
	        if (response.getCode() != 0) {throw new RuntimeException(response.getMsg());}

	        return response.getData().get("auth_token").toString();
	        
	    } catch (Exception e) {
	    	// Every failure, including the null and non-zero code checks above, reaches the caller
	    	// as a RuntimeException wrapping the cause.
	    	throw new RuntimeException(e);
	    }
	}
	
	public static <T> RestfulResult<T> restWithAuth(RestMethod restMethod, String baseUrl, String appKey, String controller, String action,
            List<String> urlVarList, Map<String, String> params, T dataType) throws Exception {
		//组装url地址
		StringBuilder url = new StringBuilder();
		url.append(baseUrl);
		url.append(URL_SPLIT).append(controller);
		url.append(URL_SPLIT).append(action);
		
		//创建待签名数据
        String signData = createSignData(restMethod.toString(), controller, action, urlVarList, params);
        // appKey is the HMAC key; a null appKey throws NullPointerException here.
        String sign = getSignature(signData.getBytes(DEF_CHARSET), appKey.getBytes(DEF_CHARSET));
		params.put("sign", sign);
		
		logger.info("[IxtavanYun] rest Url:{}, postData:{}", url.toString(), maskForLog(params));
		String resultJson = null;
		switch (restMethod) {
			case GET:
				resultJson = HttpClientUtils.doGet(url.toString(), params, DEF_CHARSET);
				break;
			case POST:
				resultJson = HttpClientUtils.doPost(url.toString(), params, DEF_CHARSET);
				break;
			default:
				throw new Exception("不支持的REST方法");
		}
		//解析json字符串转换为RestfulResult对象
		ObjectMapper mapper =new ObjectMapper();
		logger.info("rest.resultJson:{}",resultJson);
        RestfulResult<T> result = null;
        mapper.disable(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES);
        if(StringUtils.isNotBlank(resultJson)){
        	result=mapper.readValue(resultJson, RestfulResult.class);
        }else{
        	result = new RestfulResult<>();
        	result.setCode(ERRORCODE);
        	result.setMsg("返回信息异常");
        }
		return result;
	}
	
}
