package ad;

/**
 * A loaded ad.
 */
public interface AdItem {
}
