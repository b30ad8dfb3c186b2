package com.ibm.commerce.payments.configurator;

/**
 * Constants of the configurator.
 */
public class ConfiguratorConstants {

    /** The language folders of the payment web module's pages. */
    public static final String[] LANG_LIST = { "en_US", "de_DE", "es_ES", "fr_FR", "it_IT", "ja_JP", "ko_KR",
        "pt_BR", "zh_CN", "zh_TW" };
}
