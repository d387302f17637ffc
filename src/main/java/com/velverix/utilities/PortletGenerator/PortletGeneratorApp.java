package com.velverix.utilities.PortletGenerator;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main class of the application.
 */
public class PortletGeneratorApp extends SingleFrameApplication
{

    /**
     * At startup create and show the main frame of the application.
     */
    @Override protected void startup()
    {
        show(new PortletGeneratorView(this));
    }

    /**
     * Skips the default window configuration.
     */
    @Override protected void configureWindow(java.awt.Window root)
    {
    }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of PortletGeneratorApp
     */
    public static PortletGeneratorApp getApplication()
    {
        // Returns the single instance that launch created.
        return Application.getInstance(PortletGeneratorApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args)
    {
        // Creates the application instance and then calls startup, which shows the main view.
        launch(PortletGeneratorApp.class, args);
    }
}
