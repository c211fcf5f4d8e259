/*
 * Launches Equinox over cleaned storage, installs and starts the compiled classes as a bundle, and
 * reads the engine back from that bundle's Activator; main launches, prints and stops once.
 */
package com.talvivan.dps.processor.report;

import java.io.File;
import java.util.Map;

import org.eclipse.birt.core.framework.Platform;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.osgi.launch.EquinoxFactory;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

/**
 * An example host: starts BIRT from the class path, then this bundle inside Equinox.
 */
public class ExampleHost
{

    static Framework launch()
        throws Exception
    {
        Platform.startup();
        // Exporting these two packages from the system bundle lets the bundle and this class share
        // one IReportEngine type, so the cast in getEngine holds.
        final Framework framework = new EquinoxFactory().newFramework( Map.of(
                        Constants.FRAMEWORK_STORAGE, "target/osgi",
                        Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT,
                        Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA,
                        "org.eclipse.birt.core.framework,org.eclipse.birt.report.engine.api" ) );
        framework.start();
        framework.getBundleContext().installBundle( new File( "target/classes" ).toURI().toString() ).start();
        return framework;
    }

    static IReportEngine getEngine( final Framework framework )
        throws Exception
    {
        // Loading through the bundle reaches the Activator copy the running bundle uses, not this
        // class loader's copy.
        return (IReportEngine) framework.getBundleContext().getBundle( 1 ).loadClass( Activator.class.getName() ).getMethod( "getEngine" ).invoke( null );
    }

    public static void main( final String[] args )
        throws Exception
    {
        final Framework framework = launch();
        System.out.println( getEngine( framework ) );
        framework.stop();
        // A timeout of 0 waits until the stop finishes.
        framework.waitForStop( 0 );
    }

}
