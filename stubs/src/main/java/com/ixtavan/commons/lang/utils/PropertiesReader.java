/*
 * Stand-in for the maker's commons library (not published): loads a properties file from the
 * classpath, the only member the project calls.
 */
package com.ixtavan.commons.lang.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class PropertiesReader {

    /**
     * Reads the named file from the classpath as UTF-8; throws when it is missing or unreadable.
     */
    public static Properties getProperties(String fileName) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = PropertiesReader.class.getClassLoader();
        }
        try (InputStream in = loader.getResourceAsStream(fileName)) {
            if (in == null) {
                throw new IllegalStateException(fileName + " not found on the classpath");
            }
            Properties properties = new Properties();
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                properties.load(reader);
            }
            return properties;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + fileName, e);
        }
    }
}
