package standin.backend;

/** Registers every area's routes with the stand-in backend. */
final class Apis {
    private Apis() {
    }

    static void register(Backend b) {
        AccountApi.register(b);
        FundsApi.register(b);
        MarketApi.register(b);
        TradeApi.register(b);
        NewsApi.register(b);
        ShopApi.register(b);
        MediaApi.register(b);
    }
}
