/*
 * Produces a CountryList containing every supported region as a Country sorted by name, together
 * with the index of the country to preselect. The region list comes from PhoneNumberService.
 * selectedCountry must be set before the observable is built, because it is captured at build time
 * and compared by region code against each sorted entry.
 */
package dk.velrilia.projects.dmm.enrollment.msisdn.interactor;

import android.text.TextUtils;

import java.util.List;

import rx.functions.Func2;
import rx.Observable;

import com.velrilia.common.scheduling.SchedulerProvider;
import dk.velrilia.projects.dmm.common.DeviceInfo;
import dk.velrilia.projects.dmm.enrollment.msisdn.domain.country.Country;
import dk.velrilia.projects.dmm.enrollment.msisdn.domain.country.CountryList;
import dk.velrilia.projects.dmm.enrollment.msisdn.data.PhoneNumberService;

public class PreselectCountryUseCase extends com.velrilia.common.reactive.command.Command {

    private PhoneNumberService countryRepository;
    /**
     * Must be non-null when buildUseCaseObservable runs, since the zip reads its region code.
     */
    private Country selectedCountry;

    public PreselectCountryUseCase(PhoneNumberService countryRepository, SchedulerProvider schedulers) {
        super(schedulers);
        this.countryRepository = countryRepository;
    }



    @Override
    protected Observable buildUseCaseObservable() {
        // All supported regions as countries, sorted by name
        Observable<List<Country>> countries =
                Observable.from(countryRepository.getSupportedRegions())
                .flatMap(new rx.functions.Func1<String, Observable<Country>>() {
            @Override
            public Observable<Country> call(String region) {
                // The dial code gets a plus prefix; for example, a region whose country code is 45
                // yields "+45".
                Country country =
                        Country.create("+" + Integer.toString(countryRepository.getCountryCodeForRegion(region)), region, DeviceInfo.locale);
                return Observable.just(country);
            }
        })
                .toSortedList(new Func2<Country, Country, Integer>() {

                    @Override
                    public Integer call(Country country, Country country2) {
                        return country.compareByName(country2);
                    }
                });


        // Observable.just captures selectedCountry's value now, so a later setSelectedCountry does
        // not affect an observable already built.
        return Observable.zip(countries,
                Observable.just(selectedCountry),
                new Func2<List<Country>, Country, CountryList>() {
                    @Override
                    public CountryList call(List<Country> countryList, Country currentCountry) {

                        // Stays -1 when no region code matches. The loop does not break, so with
                        // duplicates the last match wins.
                        int preselectedIndex = -1;
                        for (int i = 0; i < countryList.size(); i++) {
                            Country country = countryList.get(i);
                            timber.log.Timber.d("call preselectedIndex country=%s", country);
                            // TextUtils.equals treats two null region codes as equal and a single
                            // null as unequal.
                            if (TextUtils.equals(country.getRegionCode(), currentCountry.getRegionCode())) {
                                preselectedIndex = i;
                            }
                        }
                        timber.log.Timber.d("call preselectedIndex=%s, currentCountry=%s", preselectedIndex, currentCountry);

                        return new CountryList(countryList, preselectedIndex);
                    }
                });
    }


    public void setSelectedCountry(Country selectedCountry) {
        this.selectedCountry = selectedCountry;
    }
}
