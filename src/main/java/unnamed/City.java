/*
 * Holds one city's numeric area code and display name for the picker.
 */
package unnamed;

//城市
public class City {
    public int id;
    public String name;
}
