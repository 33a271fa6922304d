// Stand-in for CountryPicker (in.mayanknagwanshi:countrypicker, not served): one country with its
// ISO code, name and international dialling code ("+880").
package in.mayanknagwanshi.countrypicker.bean;

import java.io.Serializable;

public class CountryData implements Serializable {
  private static final long serialVersionUID = 1L;
  /** {ISO code, name, dialling code} of the countries the picker lists. */
  static final String[][] COUNTRIES = {
      {"AU", "Australia", "+61"}, {"BD", "Bangladesh", "+880"}, {"BR", "Brazil", "+55"},
      {"CA", "Canada", "+1"}, {"CN", "China", "+86"}, {"DE", "Germany", "+49"},
      {"EG", "Egypt", "+20"}, {"ES", "Spain", "+34"}, {"FR", "France", "+33"},
      {"GB", "United Kingdom", "+44"}, {"IN", "India", "+91"}, {"IT", "Italy", "+39"},
      {"JP", "Japan", "+81"}, {"MX", "Mexico", "+52"}, {"NG", "Nigeria", "+234"},
      {"NL", "Netherlands", "+31"}, {"NZ", "New Zealand", "+64"}, {"PK", "Pakistan", "+92"},
      {"SE", "Sweden", "+46"}, {"US", "United States", "+1"}, {"ZA", "South Africa", "+27"}};

  private String countryName;
  private String countryCode;
  private String countryISD;

  /** The country with this ISO code; name and dialling code stay null for an unknown code. */
  public CountryData(String countryCode) {
    this.countryCode = countryCode;
    for (String[] c : COUNTRIES) {
      if (c[0].equalsIgnoreCase(countryCode)) {
        countryName = c[1];
        countryISD = c[2];
      }
    }
  }

  public String getCountryName() {
    return countryName;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public String getCountryISD() {
    return countryISD;
  }
}
