/*
 * Builds signed requests to a remote live-room API and sends them there. The base URL, partner id
 * and partner key are read from ConfigProperties. Callers put their parameters, including
 * partner_id and timestamp, into a map and pass it to createSign. They then store the result under
 * "sign" and hand the same map to createRoom, batchGetRoomIds or createEnterRoom, as main shows.
 * The sign must be added after signing; otherwise it would become part of the string that gets
 * hashed.
 */
package com.ixtavan.orgclass.service.utils;

import com.ixtavan.orgclass.common.enums.BJCloudCodeEnums;
import com.ixtavan.orgclass.common.exception.BJCloudException;
import com.ixtavan.orgclass.common.utils.ConfigProperties;
import com.ixtavan.orgclass.common.utils.DateUtils;
import com.ixtavan.orgclass.common.utils.RestUtils;
import com.ixtavan.orgclass.common.utils.RestfulResult;
import com.google.common.collect.Lists;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IxtavanYunUtil {
	
	private static final Logger log = LoggerFactory.getLogger(IxtavanYunUtil.class);
	private static final String PARTNER_ID = "ixtavan.live.partnerId";
	private static final String PARTNER_KEY = "ixtavan.live.partnerKey";
	private static final String BASE_URL = "ixtavan.live.baseUrl";
	private static final String SIGN_SPLIT = "&";

	/**
	 * A null or empty map returns an empty sign. For {b=2, a=1} the hashed string is
	 * "a=1&b=2&partner_key=" followed by the configured key, and the MD5 of that string is
	 * returned as lowercase hex.
	 */
	public static String createSign(Map<String, String> params) {
        String sign = "";
        if (params == null || params.size() == 0) {
            return sign;
        }

        // 对map按照key进行排序
        Map<String, String> sortParamMap = sortMapByKey(params);

        // 拼接待签名串，末尾附加partner_key
        String originStr = createSignData(sortParamMap);
        // Only the sorted parameters are logged, not the string that holds the partner key.
        log.info("[IxtavanYun] before md5 sign params:{}",sortParamMap);
        
        sign =  MD5encode(originStr);
        log.info("[IxtavanYun] after md5 sign param:{}",sign);
        return sign;
    }
	
	/**
	 * POSTs to openapi/room with action create. A code the enum knows is thrown as
	 * BJCloudException; an unknown code is thrown as a plain Exception. On success, data's room_id
	 * is parsed as a Long, and a non-numeric value throws NumberFormatException.
	 */
	public static Long createRoom(Map<String,String> params) throws BJCloudException, Exception{

    	String controller = "openapi/room";
    	String action = "create";
    	Long roomId = null;
    	//向百家云发起创建房间的请求
		RestfulResult<Map<String, String>> restResult = RestUtils.rest(RestUtils.RestMethod.POST,ConfigProperties.getProperty(BASE_URL),controller,action,null,params,null);		 
		//百家云返回错误码
		int code = restResult.getCode();
		if(code!=BJCloudCodeEnums.succ.getCode()){
			//获得百家云自定义的错误码枚举类型
			BJCloudCodeEnums enums = BJCloudCodeEnums.getBJCloudCodeEnums(code);
			if (enums != null) {
				//抛出百家云自定义异常
				throw new BJCloudException(enums);
			}else{
				//抛出未定义异常
				throw new Exception();
			}	
		}
		
		if(restResult != null){	
			log.info("[IxtavanYun] get roomNo restResult:{}",restResult);
			roomId = Long.parseLong(restResult.getData().get("room_id"));	
			return roomId;
		}
		
		return roomId;	
		
	}
	
	/**
	 * Failures are caught and only logged, and nothing is returned, so the caller cannot tell
	 * whether the request succeeded.
	 */
	public static void createEnterRoom(Map<String,String> param){
		
		String controller = "web/room";
    	String action = "enter";
		try {
			RestfulResult<Map<String, String>> restResult = RestUtils.rest(RestUtils.RestMethod.POST,ConfigProperties.getProperty(BASE_URL),controller,action,null,param,null);				
			if(restResult != null){
				//开发打个点
				log.info("[IxtavanYun] create enterRoom param:{}",restResult);
			}		
		} catch (Exception e) {
			//日志记录
			log.error("[IxtavanYun] 获取直播房间错误 error param:{}",e);
		}	
	}
	
	
	
	/**
	 * The TreeMap orders keys by String.compareTo, which compares UTF-16 code units, so "Z" sorts
	 * before "a". The signed string depends on this order.
	 */
	private static Map<String, String> sortMapByKey(Map<String, String> map) {
        // 生成排序后的map
        Map<String, String> sortMap = new TreeMap<String, String>(new Comparator<String>() {
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        sortMap.putAll(map);
        return sortMap;
    }
	
	/**
	 * Every entry ends with "&", so partner_key is appended with no extra separator. Values go in
	 * raw, without URL-encoding.
	 */
	private static String createSignData(Map<String, String> sortParamMap) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sortParamMap.entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append(SIGN_SPLIT);
        }
        sb.append("partner_key").append("=").append(ConfigProperties.getProperty(PARTNER_KEY));
        return sb.toString();
    }
	
	/**
	 * Times are sent as Unix seconds, and the end is 25 hours after the start.
	 */
	public static void main(String args[]){
		Map<String, String> map = new HashMap<String, String>();	
		Date startDate = new Date();
		Date endDate = DateUtils.getDateByDiffHour(startDate, 25);	
		map.put("title", "测试教室你好弄哈紧啊空看来是摸到莫i你农安莫时间墨迹啊你说评审你说呢哦");
		map.put("type", String.valueOf(2));
		map.put("end_time", String.valueOf(endDate.getTime()/1000));
		map.put("start_time", String.valueOf(startDate.getTime()/1000));
		map.put("timestamp", String.valueOf(new Date().getTime()/1000));
		map.put("partner_id", ConfigProperties.getProperty(PARTNER_ID));
		
		String sign = createSign(map);
		
		map.put("sign", sign);
		
		
	    try {
			Long roomNo = createRoom(map);
			
			System.out.println("############roomNo:" + roomNo);
	       } catch (BJCloudException e) {
	    	  
	    	   log.info("error########" + e.getMessage() + "$$$$$$$" + e.getCodeMsg());
	       } catch (Exception e) {
	    	   
	    	   System.out.println("############出错了");
	       }
	    
		}
	
	/**
	 * Masking each byte with 0xff drops sign extension, so byte -1 becomes "ff" rather than
	 * "ffffffff". A single hex digit is padded, so 0x0a gives "0a", which keeps the result at 32
	 * characters.
	 */
	public static String MD5encode(String pwd) {
		try {
			// 得到一个信息摘要器
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// Hashed as UTF-8, so non-ASCII values, such as the Chinese title above, sign the same
			// on any JVM.
			byte[] bytes = digest.digest(pwd.getBytes(StandardCharsets.UTF_8));
			StringBuffer sb = new StringBuffer();

			for (int i = 0; i < bytes.length; i++) {
				// 每个字节&0xff
				// 与运算 把int的高24位置为0
				String s = Integer.toHexString(0xff & bytes[i]);
				// 不足两位时前面补0
				if (s.length() == 1) {
					sb.append("0" + s);
				} else {
					sb.append(s);
				}
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			log.info("[]");
			throw new RuntimeException("buhuifasheng");
		}
	}
	
	/**
	 * Errors are handled as in createRoom, but known codes are logged before they are thrown.
	 */
	public static List<String> batchGetRoomIds(Map<String, String> param) throws BJCloudException, Exception{
		
    	String controller = "openapi/room";
    	String action = "/batchCreate";
    	List<String> dataList = Lists.newArrayList();
		RestfulResult<Map<String, String>> restResult = RestUtils.rest(RestUtils.RestMethod.POST,ConfigProperties.getProperty(BASE_URL),controller,action,null,param,null);
		
		int code = restResult.getCode();
		if(code!=BJCloudCodeEnums.succ.getCode()){
			BJCloudCodeEnums enums = BJCloudCodeEnums.getBJCloudCodeEnums(code);
			if (enums != null){
				log.error("[IxtavanYun] 批量获取直播房间错误 error param:{}",enums);
				throw new BJCloudException(enums);
			}else{
				throw new Exception();
			}
		}
		
		// The response data is cast to a List without a check, so the element types are only
		// verified when the list is read.
		dataList = (List)restResult.getData();

    	return dataList; 
    
}

	
}
