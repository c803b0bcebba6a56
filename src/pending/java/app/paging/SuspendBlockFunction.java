package app.paging;

public final class SuspendBlockFunction extends dg.h_2 implements ig.b_2 {

    public final ig.a_2 block;

    public SuspendBlockFunction(ig.a_2 block, bg.d_2 continuation) {
        super(1, continuation);
        this.block = block;
    }

    @Override
    public final bg.d_2 create(bg.d_2 continuation) {
        return new SuspendBlockFunction(this.block, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Every call builds a new instance bound to the given continuation and runs it at once.
        return ((SuspendBlockFunction) create((bg.d_2) obj)).invokeSuspend(xf.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cg.a_2 suspended = cg.a_2.COROUTINE_SUSPENDED;
        h7.m_2.q0(obj);
        // After q0 handles the resume value, the block's return value is passed back unchanged.
        return this.block.e();
    }
}
