/*
 * Loads config.properties once, when the class initializes, and answers every lookup from that
 * shared Properties; main prints the expected file path and one sample key.
 */
package com.ixtavan.orgclass.common.utils;

import com.ixtavan.commons.lang.utils.PropertiesReader;

import java.io.File;
import java.util.Properties;

public class ConfigProperties {

    private static Properties configProp = PropertiesReader.getProperties("config.properties");

    public static String getProperty(String key) {
        // Properties.getProperty returns null when the key is absent.
        return configProp.getProperty(key);
    }

    public static void main(String[] args) {
        String path = Thread.currentThread().getContextClassLoader().getResource("").getPath();

        File file = new File(path + "/config.properties");
        System.out.println(file.getAbsolutePath());
        String value = ConfigProperties.getProperty("ixtavan.live.baseUrl");
        System.out.println(value);
    }

}
