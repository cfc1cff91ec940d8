/*
 * Gives AdReporter the ad id; AdInstance implements it.
 */
package core;

/**
 * What AdReporter reads from an ad.
 */
public interface ReportableAd {

    String getAdId();
}
