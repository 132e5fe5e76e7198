/*
 * Shared settings. LOG_TAG is copied into the TAG fields of Export and GoogleAdMob when those
 * classes load, so later changes to it don't reach them.
 */
package com.mivodor.touhou;

public  class Config {
    public  static String LOG_TAG = "Unity2";

    /**
     * Held as one base64 string.
     */
    public static String  PAY_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhCaEdqaquS/08G4tZJteouglfuAWUS+bPbc+89r4tVDJgPsDzl5KOZEhn/ykwPWgTA/dyWvVsRYJfc8wxT3xGg75uYwPGZ/Ilfw4I4WyKs0CFmxcDkboS98ibZ29waHZ926uvBEhIvj4l43dq9r8cZlTrcT1c8ZP5iBNSVPUfLW0Nq2Nsx3/chvC9Ap83ZNjYCsICqi/d5lg51otSJXDDlmMtONxtjmPOEEIW1E4EtrolXDlF/vdc1WcPCLK0s/GIZEYJlwyQVlx/IMKSLajLq7KujItCK3oNzInn3Ra01vrisMMe/77hpblDUwOVT4g+T3Y69E9P9iz7MxniSc1kQIDAQAB";

}
