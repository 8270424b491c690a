package async;

/** Java callers' name for coroutine.CoroutineLauncher (its static members). */
public class CoroutineLauncher extends coroutine.CoroutineLauncher {
    protected CoroutineLauncher() {
    }
}
