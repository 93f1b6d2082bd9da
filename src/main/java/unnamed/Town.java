/*
 * Holds one town's numeric area code and display name for the picker.
 */
package unnamed;

//区县
public class Town {
    public int id;
    public String name;
}
