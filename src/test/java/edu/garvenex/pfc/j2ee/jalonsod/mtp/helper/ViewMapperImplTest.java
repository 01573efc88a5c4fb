/*
 * Checks the view that ViewMapperImpl sets for a request that has no model and is not validated.
 * It must be the configuration's default security error view when the request is unauthorized, and
 * its default validation error view when it is authorized.
 */
package edu.garvenex.pfc.j2ee.jalonsod.mtp.helper;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.junit.Test;

import edu.garvenex.pfc.j2ee.jalonsod.mtp.config.Configurator;
import edu.garvenex.pfc.j2ee.jalonsod.mtp.request.RequestDataPrivate;

public class ViewMapperImplTest {

	@Test
	public void requestWithoutModelTakesTheDefaultErrorViews() throws Exception {
		Configurator configurator = Configurator.getInstance("MTPConfig.xml");
		assertEquals(configurator.getDefaultSecurityErrorView(), viewWithoutModel(configurator, false));
		assertEquals(configurator.getDefaultValidationErrorView(), viewWithoutModel(configurator, true));
	}

	/**
	 * Maps a request that is not validated and has no model, and returns the view it was given.
	 */
	private static String viewWithoutModel(Configurator configurator, boolean authorized) throws Exception {
		// One-element array, so the lambda, which can only capture effectively final locals, can
		// hand back the view passed to setView.
		String[] view = new String[1];
		RequestDataPrivate requestData = (RequestDataPrivate) Proxy.newProxyInstance(
				RequestDataPrivate.class.getClassLoader(), new Class<?>[] { RequestDataPrivate.class },
				(proxy, method, args) -> {
					// The proxy answers only the four calls named here; each case falls through to
					// return null, which is also what every other method gets.
					switch (method.getName()) {
					case "getConfigurator":
						return configurator;
					case "isAuthorized":
						return authorized;
					case "isValidated":
						return false;
					case "setView":
						view[0] = (String) args[0];
					}
					return null;
				});
		new ViewMapperImpl().setRequestView(requestData);
		return view[0];
	}
}
