/*
 * Fixed-answer test service, registered as a Spring bean and exported as a Dubbo service of
 * TestFacade at version 0.0.1; test() returns the constant "test".
 */
package com.ixtavan.orgclass.service.api.impl;

import com.ixtavan.orgclass.common.annotation.ReadWriteTransactional;
import com.ixtavan.orgclass.facade.interfaces.TestFacade;
import com.ixtavan.orgclass.service.api.TestService;

import org.springframework.stereotype.Service;

@Service
@com.alibaba.dubbo.config.annotation.Service(version = "0.0.1", interfaceClass = TestFacade.class)
public class TestServiceImpl implements TestService, TestFacade {

    @Override
    @ReadWriteTransactional
    public String test() {
        return "test";
    }
}
