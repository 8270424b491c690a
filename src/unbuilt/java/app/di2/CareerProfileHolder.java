/*
 * Builds a module config once, when the class loads, by passing a CareerResultHandler to
 * ModuleFactory.createModule, and shares it as a static constant.
 */
package app.di2;

import com.syletro.profile.career.CareerResultHandler;

import app.config.KoinModuleConfig;
import app.modules.ModuleFactory;

public abstract class CareerProfileHolder {
    public static final KoinModuleConfig careerProvider = ModuleFactory.createModule(new CareerResultHandler(26));
}
