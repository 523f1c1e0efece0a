package com.ixtavan.orgclass.service.api.impl;

import com.ixtavan.orgclass.common.annotation.ReadWriteTransactional;
import com.ixtavan.orgclass.service.api.TestService;

import org.springframework.stereotype.Service;

@Service
public class TestServiceImpl implements TestService{

    @Override
    @ReadWriteTransactional
    public String test() {
        // Constant reply; the method only opens a read-write transaction and returns.
        return "test";
    }
}
