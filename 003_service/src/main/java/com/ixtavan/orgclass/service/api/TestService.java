/*
 * Minimal contract whose single method returns a fixed string.
 */
package com.ixtavan.orgclass.service.api;

public interface TestService {
    String test();
}
