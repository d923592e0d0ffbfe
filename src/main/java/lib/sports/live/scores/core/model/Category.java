package lib.sports.live.scores.core.model;

import java.io.Serializable;
import java.util.HashMap;

public class Category implements Serializable {
    public String id = "";
    public String name = "";
    public String code = "";
    public String shortName = "";
    public String fullName = "";
    public String country = "";
    public String localizedCountry = "";
    public String city = "";
    public String founded = "";
    public String coach = "";
    public String president = "";
    public String venue = "";
    public String venueCity = "";
    public String capacity = "";
    public String colorOne = "";
    public String colorTwo = "";
    public String colorThree = "";
    public int typeId;
    public boolean national;
    public boolean hasColors;
    public HashMap<String,String> socialLinks = new HashMap<>();
}
