/*
 * Declares a facade whose only call takes no arguments and returns a String.
 */
package com.ixtavan.orgclass.facade.interfaces;

public interface TestFacade {

    String test();
}
