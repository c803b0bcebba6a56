package astro

/** Owner of the local sun and moon calculation (weather.moon.MoonPhaseCoroutine); it holds no state. */
class MoonModel
