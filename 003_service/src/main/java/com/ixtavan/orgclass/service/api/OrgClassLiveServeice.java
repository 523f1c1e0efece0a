/*
 * Contract for giving course schedule instances live room numbers in one call.
 */
package com.ixtavan.orgclass.service.api;

public interface OrgClassLiveServeice {

	//在直播中创建直播间
	void syncRoomIds();
	
	
}
