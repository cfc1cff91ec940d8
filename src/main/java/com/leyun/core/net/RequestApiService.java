/*
 * Groups the response classes of the server API; the addicted-switch result carries five counters
 * under data.
 */
package com.leyun.core.net;

/**
 * Response types of the SDK's server API.
 */
public interface RequestApiService {

    /**
     * Parsed by gson from {"data":{"adShowNum":..,"chaNum":..,"activeChaNum":..,"downNum":..,"deferUp":..}}.
     */
    class AddictedSwitchResult extends Result {

        public Data data;

        /**
         * Returns null when the response had no data object.
         */
        public static Data getData(AddictedSwitchResult result) {
            return result.data;
        }

        public static final class Data {
            /**
             * Any counter missing from the JSON stays 0.
             */
            public int adShowNum;
            public int chaNum;
            public int activeChaNum;
            public int downNum;
            public int deferUp;
        }
    }
}
