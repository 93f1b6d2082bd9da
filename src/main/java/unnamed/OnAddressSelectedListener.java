/*
 * Receives the province, city and town once a town is chosen.
 */
package unnamed;

public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, Town town);
}
