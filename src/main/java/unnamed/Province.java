/*
 * Holds a province's numeric area code and name for the listener.
 */
package unnamed;

//省
public class Province {
    public int id;
    public String name;
}
