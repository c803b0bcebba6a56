package com.torraria.forecast.main

import app.locale.LocaleAwareActivity

/** The main screen's host. */
class MainActivity : LocaleAwareActivity()
