// Stand-in for CountryPicker (in.mayanknagwanshi:countrypicker, not served): a list of countries
// with their dialling codes; tapping one returns it as RESULT_OK with its CountryData under
// "result_country_data".
package in.mayanknagwanshi.countrypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import in.mayanknagwanshi.countrypicker.bean.CountryData;
import java.util.ArrayList;
import java.util.List;

public class CountrySelectActivity extends Activity {
  public static final String RESULT_COUNTRY_DATA = "result_country_data";
  public static final String EXTRA_SELECTED_COUNTRY = "extra_selected_country";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    List<CountryData> countries = new ArrayList<>();
    List<String> rows = new ArrayList<>();
    // Only these 21 countries are offered, whereas the library's picker lists every country.
    for (String code : new String[] {"AU", "BD", "BR", "CA", "CN", "DE", "EG", "ES", "FR", "GB", "IN",
        "IT", "JP", "MX", "NG", "NL", "NZ", "PK", "SE", "US", "ZA"}) {
      CountryData data = new CountryData(code);
      countries.add(data);
      rows.add(data.getCountryName() + " (" + data.getCountryISD() + ")");
    }
    ListView list = new ListView(this);
    list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    list.setOnItemClickListener((parent, view, position, id) -> {
      setResult(RESULT_OK, new Intent().putExtra(RESULT_COUNTRY_DATA, countries.get(position)));
      finish();
    });
    setContentView(list);
  }
}
