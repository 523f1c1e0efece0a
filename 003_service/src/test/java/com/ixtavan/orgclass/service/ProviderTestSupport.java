package com.ixtavan.orgclass.service;

import com.alibaba.dubbo.config.ApplicationConfig;
import com.alibaba.dubbo.config.ReferenceConfig;
import com.alibaba.dubbo.config.ProtocolConfig;
import com.ixtavan.orgclass.common.utils.ConfigProperties;
import com.ixtavan.stub.StubServer;

import java.net.URL;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.BeforeClass;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts, once for all tests, the stand-in HTTP server of stubs/ and the provider from its own Spring XML
 * (against the test database of config-test.properties), and hands out Dubbo references that call it over
 * dubbo://127.0.0.1, as a caller does.
 */
public abstract class ProviderTestSupport {

    private static final Random RANDOM = new Random();
    private static final Map<Class<?>, Object> REFERENCES = new ConcurrentHashMap<>();

    protected static ClassPathXmlApplicationContext context;
    protected static StubServer stub;
    private static String providerUrl;

    @BeforeClass
    public static synchronized void startProvider() throws Exception {
        // JUnit runs @BeforeClass once per test class. The null check under synchronized starts
        // the provider once per JVM, and later classes reuse it.
        if (context == null) {
            // the stand-in listens where the provider's settings point the live cloud
            stub = StubServer.start(new URL(ConfigProperties.getProperty("ixtavan.live.baseUrl")).getPort());
            // classpath* loads the Spring XML from every classpath root.
            context = new ClassPathXmlApplicationContext("classpath*:META-INF/spring/*.xml");
            providerUrl = "dubbo://127.0.0.1:" + context.getBean(ProtocolConfig.class).getPort();
        }
    }

    /**
     * A Dubbo reference to the facade, connected straight to the provider.
     */
    @SuppressWarnings("unchecked")
    protected static <T> T facade(Class<T> type) {
        // One reference per interface, built on first use and shared by all tests.
        return (T) REFERENCES.computeIfAbsent(type, t -> {
            ReferenceConfig<T> reference = new ReferenceConfig<>();
            reference.setApplication(new ApplicationConfig("orgclass-test-caller"));
            reference.setInterface(type);
            // Version 0.0.1 must match the provider's export, or the call finds no service.
            reference.setVersion("0.0.1");
            reference.setUrl(providerUrl);
            reference.setTimeout(30000);
            // No retries, so a failing insert or update is sent only once.
            reference.setRetries(0);
            return reference.get();
        });
    }

    /**
     * A bean of the provider itself, for parts that are not exported.
     */
    protected static <T> T bean(Class<T> type) {
        return context.getBean(type);
    }

    /**
     * An org id no other test uses, so each test works on its own data.
     */
    protected static int newOrgId() {
        // Random in 100000..900099999, which fits an int; a clash between tests is unlikely but
        // not excluded.
        return 100000 + RANDOM.nextInt(900000000);
    }
}
