/*
 * Declares the application-wide component and a static entry point that assembles it for a
 * MainApp.
 */
package dk.velrilia.projects.dmm.di;

import dk.velrilia.projects.dmm.MainApp;

public interface AppComponent extends BaseAppComponent {

    final class Factory {

        /**
         * Each call builds a new component with fresh modules.
         */
        public static AppComponent create(MainApp app) {
            return AppComponentImpl
                    .builder()
                    .ticketingModule(new TicketingModule())
                    .appModule(new AppModule(app))
                    .build();
        }

    }

}
