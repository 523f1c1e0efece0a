package com.ixtavan.orgclass.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 读写事务，出现异常时回滚
 *
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Transactional(value="transactionService", readOnly = false, isolation = Isolation.READ_COMMITTED, rollbackFor = { Exception.class })
public @interface ReadWriteTransactional {

}
