package com.torraria.forecast.setup

import app.locale.LocaleAwareActivity

/** The setup wizard's host. */
class SetupActivity : LocaleAwareActivity()
