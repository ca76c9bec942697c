package dk.velrilia.projects.dmm.enrollment.msisdn.interactor;

import android.text.TextUtils;

import java.util.List;

import rx.c.g_2;
import rx.f_2;

import com.velrilia.common.scheduling.SchedulerProvider;
import dk.velrilia.projects.dmm.common.DeviceInfo;
import dk.velrilia.projects.dmm.enrollment.msisdn.domain.country.Country;
import dk.velrilia.projects.dmm.enrollment.msisdn.domain.country.CountryList;
import dk.velrilia.projects.dmm.enrollment.msisdn.data.PhoneNumberService;

public class PreselectCountryUseCase extends com.velrilia.common.domain.interactor.Command {

    private PhoneNumberService countryRepository;
    private Country selectedCountry;

    public PreselectCountryUseCase(PhoneNumberService countryRepository, SchedulerProvider schedulers) {
        super(schedulers);
        this.countryRepository = countryRepository;
    }



    @Override
    protected f_2 buildUseCaseObservable() {
        // All supported regions as countries, sorted by name
        f_2<List<Country>> countries =
                f_2.a(countryRepository.getSupportedRegions())
                .f(new rx.c.f_2<String, f_2<Country>>() {
            @Override
            public f_2<Country> call(String region) {
                Country country =
                        Country.create("+" + Integer.toString(countryRepository.getCountryCodeForRegion(region)), region, DeviceInfo.locale);
                return f_2.a(country);
            }
        })
                .c(new g_2<Country, Country, Integer>() {

                    @Override
                    public Integer a(Country country, Country country2) {
                        return country.compareByName(country2);
                    }
                });


        return f_2.b(countries,
                f_2.a(selectedCountry),
                new g_2<List<Country>, Country, CountryList>() {
                    @Override
                    public CountryList a(List<Country> countryList, Country currentCountry) {

                        int preselectedIndex = -1;
                        for (int i = 0; i < countryList.size(); i++) {
                            Country country = countryList.get(i);
                            g.a.a_2.a("call preselectedIndex country=%s", country);
                            if (TextUtils.equals(country.getRegionCode(), currentCountry.getRegionCode())) {
                                preselectedIndex = i;
                            }
                        }
                        g.a.a_2.a("call preselectedIndex=%s, currentCountry=%s", preselectedIndex, currentCountry);

                        return new CountryList(countryList, preselectedIndex);
                    }
                });
    }


    public void setSelectedCountry(Country selectedCountry) {
        this.selectedCountry = selectedCountry;
    }
}
